/*
 * Data holder for one image page: its page index, an image URL string, a local path string and a
 * boxed Long id used by ComicImageDao. The class only stores and returns these values.
 */
package com.brimero.chinacomic.dao;

/**
 * Entity stored by ComicImageDao.
 */
public class ComicImage {

    private Long id;
    private int pageIndex;
    private String imageUrl;
    private String localPath;

    public ComicImage(Long id, int pageIndex, String imageUrl, String localPath) {
        this.id = id;
        this.pageIndex = pageIndex;
        this.imageUrl = imageUrl;
        this.localPath = localPath;
    }

    /**
     * Leaves id, imageUrl and localPath null and pageIndex at 0 until the setters fill them.
     */
    public ComicImage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
