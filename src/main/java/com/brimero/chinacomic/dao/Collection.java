/*
 * Plain data holder tying a user id to a book id and a chapter id, with a boxed Long id that may
 * be null. It has no logic of its own, and the no-argument constructor leaves the three int fields
 * at 0.
 */
package com.brimero.chinacomic.dao;

/**
 * Entity stored by CollectionDao.
 */
public class Collection {

    private Long id;
    private int userId;
    private int bookId;
    private int chapterId;

    public Collection(Long id, int userId, int bookId, int chapterId) {
        this.id = id;
        this.userId = userId;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public Collection() {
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

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
