/*
 * Mutable data holder for one comic's listing data as ComicDao stores it: book id, page count,
 * cover link, title, author, status, update time, favorite flag, rank and description. It has only
 * getters and setters and keeps no rules between fields.
 */
package com.brimero.chinacomic.dao;

/**
 * Entity stored by ComicDao.
 */
public class Comic {

    /**
     * Boxed, so the id can be null, unlike the primitive ints below, which default to 0.
     */
    private Long id;
    private int bookId;
    private int pageCount;
    private String coverUrl;
    private String title;
    private String author;
    private int status;
    /**
     * Boxed like the id, so an unknown update time stays null rather than becoming 0.
     */
    private Long updateTime;
    private boolean favorite;
    /**
     * Integer rather than int, so a comic with no rank can hold null.
     */
    private Integer rank;
    private String description;

    /**
     * Arguments follow the field declaration order. The value passed as hot is stored in rank, so
     * getRank later returns it.
     */
    public Comic(Long id, int bookId, int pageCount, String coverUrl, String title, String author, int status, Long updateTime, boolean favorite, Integer hot, String description) {
        this.id = id;
        this.bookId = bookId;
        this.pageCount = pageCount;
        this.coverUrl = coverUrl;
        this.title = title;
        this.author = author;
        this.status = status;
        this.updateTime = updateTime;
        this.favorite = favorite;
        this.rank = hot;
        this.description = description;
    }

    /**
     * Leaves every reference field null, the int fields at 0 and favorite false until the setters
     * fill them.
     */
    public Comic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
