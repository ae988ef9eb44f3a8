/*
 * Describes one book as shown in lists, flattened into a single object that extends BaseEntity. It
 * holds ids and chapter positions, text for the name, intro and images, and several counters kept
 * as Strings. It is reused by SearchResultEntity and by ComicDetailInfoEntity's recommend list.
 * Two local booleans, isSelected and isReaded, start false and change only through their setters;
 * nothing else here reads or derives them.
 */
package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

public class ComicInfoEntity extends BaseEntity {

    /**
     * An int flag with default 0; only setIs_update changes it.
     */
    private int is_update;
    private int book_id;
    private String book_name;
    private String intro;
    /**
     * like_num is a String here but an int in ChapterListEntity's chapter rows, so the two cannot
     * be copied across without conversion.
     */
    private String like_num;
    private String score;
    /**
     * last_chapter_id and play_chapter_id are separate ints, each 0 until set; no method relates
     * them.
     */
    private int last_chapter_id;
    private String last_chapter_name;
    private int play_chapter_id;
    private String play_chapter_name;
    private String browse_num;
    private String tag;
    /**
     * cover, wide_cover and recommend_img are three independent Strings; no getter falls back from
     * one to another when a value is null.
     */
    private String cover;
    private String wide_cover;
    private String category_name;
    private String recommend_img;
    /**
     * A plain int with no mapping to names in this class.
     */
    private int type;
    private int is_vip;
    private boolean isSelected;
    /**
     * follow is a String rather than a boolean, so callers test its text.
     */
    private String follow;
    /**
     * isSelected and isReaded are camelCase booleans. Their setters assign without this. because
     * the parameters are named selected and readed.
     */
    private boolean isReaded;

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getLast_chapter_id() {
        return last_chapter_id;
    }

    public void setLast_chapter_id(int last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    public int getPlay_chapter_id() {
        return play_chapter_id;
    }

    public void setPlay_chapter_id(int play_chapter_id) {
        this.play_chapter_id = play_chapter_id;
    }

    public String getPlay_chapter_name() {
        return play_chapter_name;
    }

    public void setPlay_chapter_name(String play_chapter_name) {
        this.play_chapter_name = play_chapter_name;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getWide_cover() {
        return wide_cover;
    }

    public void setWide_cover(String wide_cover) {
        this.wide_cover = wide_cover;
    }

    public String getRecommend_img() {
        return recommend_img;
    }

    public void setRecommend_img(String recommend_img) {
        this.recommend_img = recommend_img;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setReaded(boolean readed) {
        isReaded = readed;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

}
