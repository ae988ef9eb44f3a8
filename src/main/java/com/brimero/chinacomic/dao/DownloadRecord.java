/*
 * Holds one DOWNLOAD row as twelve plain mutable fields, each with a getter and a setter that only
 * read or assign it, without validation. DownloadDao creates it through the full constructor when
 * reading a row and reads it back through the getters when binding an insert or update. The empty
 * constructor leaves id, the strings and downloadTime null and the ints at zero.
 */
package com.brimero.chinacomic.dao;

/**
 * Entity stored by DownloadDao: one image of a downloaded chapter. url is the image address,
 * max the number of images in the chapter, size the downloaded bytes (0 while unfinished) and
 * bitmapContent the image as Base64 text.
 */
public class DownloadRecord {

    /**
     * Long, so it can be null before the record is stored; DownloadDao then binds NULL and SQLite
     * assigns the id.
     */
    private Long id;
    private int userId;
    private int bookId;
    private int chapterId;
    private String bookName;
    private String chapterName;
    private String bookCover;
    private String url;
    /**
     * max and size are set independently; this class does not check size against max.
     */
    private int max;
    private int size;
    private String bitmapContent;
    /**
     * Long, so a record can have no download time; that is stored as NULL and read back as null
     * rather than 0.
     */
    private Long downloadTime;

    /**
     * Arguments are positional in column order. bookName, chapterName, bookCover and url are four
     * Strings in a row, so swapping any two still compiles but stores the wrong text.
     */
    public DownloadRecord(Long id, int userId, int bookId, int chapterId, String bookName, String chapterName, String bookCover, String url, int max, int size, String bitmapContent, Long downloadTime) {
        this.id = id;
        this.userId = userId;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.bookCover = bookCover;
        this.url = url;
        this.max = max;
        this.size = size;
        this.bitmapContent = bitmapContent;
        this.downloadTime = downloadTime;
    }

    public DownloadRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getBitmapContent() {
        return bitmapContent;
    }

    public void setBitmapContent(String bitmapContent) {
        this.bitmapContent = bitmapContent;
    }

    public Long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(Long downloadTime) {
        this.downloadTime = downloadTime;
    }
}
