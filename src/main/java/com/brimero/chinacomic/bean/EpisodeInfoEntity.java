/*
 * Describes one chapter in a selection list: chapter_id, chapter_name, is_vip and is_consume have
 * getters only, while isSelected and isDownloaded also have setters so a list can mark rows as
 * picked or already saved.
 */
package com.brimero.chinacomic.bean;

/**
 * One row of the download picker. isSelected and isDownloaded are local state only and start
 * false.
 */
public class EpisodeInfoEntity {

    private int chapter_id;
    private String chapter_name;
    private int is_vip;
    private int is_consume;
    private boolean isSelected;
    private boolean isDownloaded;

    public int getChapter_id() {
        return chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getIs_consume() {
        return is_consume;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * setSelected and setDownloaded change only this object; nothing here persists them.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }
}
