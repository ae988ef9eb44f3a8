/*
 * Holds one played-episode row as fifteen plain mutable fields, each with a getter and a setter
 * that only read or assign it. The full constructor takes every field in declaration order. The
 * empty one leaves id, readTime, viewDuration and the strings null, the ints at zero and both
 * flags false.
 */
package com.brimero.chinacomic.dao;

/**
 * Entity stored by VideoPlayDao: one played episode. chapterId and chapterName hold the
 * episode, videoUrl its playable address and viewDuration the play position.
 */
public class EpisodeRecord {

    /**
     * Long, so a record can exist without an id.
     */
    private Long id;
    private int userId;
    private int bookId;
    private int chapterId;
    private String bookCover;
    private String bookName;
    private String chapterName;
    /**
     * readChapter is an int separate from chapterId; nothing in this class keeps the two in step.
     */
    private int readChapter;
    /**
     * readTime and viewDuration are Long rather than long, so "not set" (null) differs from 0.
     */
    private Long readTime;
    private String videoUrl;
    private Long viewDuration;
    /**
     * videoType and videoQuality are plain ints; this class defines no allowed values for them.
     */
    private int videoType;
    private int videoQuality;
    /**
     * For both flags the accessors drop the field's is prefix: isCollected() with
     * setCollected(...), and isPlayed() with setPlayed(...).
     */
    private boolean isCollected;
    private boolean isPlayed;

    /**
     * Arguments are positional in field order. Here bookCover comes before bookName, the reverse
     * of DownloadRecord, so code copying values between the two must not reuse one argument order
     * for the other.
     */
    public EpisodeRecord(Long id, int userId, int bookId, int chapterId, String bookCover, String bookName, String chapterName, int readChapter, Long readTime, String videoUrl, Long viewDuration, int videoType, int videoQuality, boolean isCollected, boolean isPlayed) {
        this.id = id;
        this.userId = userId;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.readChapter = readChapter;
        this.readTime = readTime;
        this.videoUrl = videoUrl;
        this.viewDuration = viewDuration;
        this.videoType = videoType;
        this.videoQuality = videoQuality;
        this.isCollected = isCollected;
        this.isPlayed = isPlayed;
    }

    /**
     * Lets a record be built empty and filled through the setters.
     */
    public EpisodeRecord() {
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

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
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

    public int getReadChapter() {
        return readChapter;
    }

    public void setReadChapter(int readChapter) {
        this.readChapter = readChapter;
    }

    public Long getReadTime() {
        return readTime;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Long getViewDuration() {
        return viewDuration;
    }

    public void setViewDuration(Long viewDuration) {
        this.viewDuration = viewDuration;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * Assigns the flag that isCollected() returns.
     */
    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }
}
