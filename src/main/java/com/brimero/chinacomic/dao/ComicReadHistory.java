/*
 * Holds one history row as nine plain mutable fields, each with a getter and a setter that only
 * read or assign it. The full constructor fills the fields in declaration order; the empty one
 * leaves id and the two strings null until setters fill them, with numbers at zero.
 */
package com.brimero.chinacomic.dao;

/**
 * Entity stored by VideoComicDao: the last played episode of one video comic. progress is the
 * play position in milliseconds, episodeUrl the episode's playable address.
 */
public class ComicReadHistory {

    /**
     * Long rather than long, so a record can exist without an id.
     */
    private Long id;
    private int bookId;
    private String bookName;
    private String bookCover;
    private int episodeId;
    private String chapterName;
    private String episodeUrl;
    private long progress;
    /**
     * Kept as an int rather than a boolean; nothing in this class limits its range.
     */
    private int isVip;

    /**
     * Arguments are positional in field order. bookId and episodeId are both int, and bookName
     * with bookCover or chapterName with episodeUrl are adjacent Strings, so swapping two of them
     * still compiles and silently stores the wrong values.
     */
    public ComicReadHistory(Long id, int bookId, String bookName, String bookCover, int episodeId, String chapterName, String episodeUrl, long progress, int isVip) {
        this.id = id;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookCover = bookCover;
        this.episodeId = episodeId;
        this.chapterName = chapterName;
        this.episodeUrl = episodeUrl;
        this.progress = progress;
        this.isVip = isVip;
    }

    /**
     * Lets a record be built empty and filled through the setters.
     */
    public ComicReadHistory() {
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

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
