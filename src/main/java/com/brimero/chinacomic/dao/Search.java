/*
 * Holds one search keyword with its row id and creation time; SearchDao moves the three fields to
 * and from the SEARCH table, and SearchHistoryDao lists keywords by createTime and then id, newest
 * first.
 */
package com.brimero.chinacomic.dao;

/**
 * Entity stored by SearchDao: one search history keyword.
 */
public class Search {

    /**
     * Null until the row is inserted, when SearchDao sets it to the new row id.
     */
    private Long id;
    private String keyword;
    private Long createTime;

    public Search(Long id, String keyword, Long createTime) {
        this.id = id;
        this.keyword = keyword;
        this.createTime = createTime;
    }

    public Search() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
