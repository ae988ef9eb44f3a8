/*
 * Wraps an episode listing for downloads. The outer entity holds one DataListBean with the total
 * chapter count, a cover, a coin value and a list of EpisodeInfoEntity items. Values are stored as
 * given; total_chapter is not derived from the list's size.
 */
package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

public class DownloadEpisodeListEntity extends BaseEntity {

    private DataListBean data;

    public DataListBean getData() {
        return data;
    }

    public void setData(DataListBean data) {
        this.data = data;
    }

    public static class DataListBean {
        private int total_chapter;
        private String cover;
        /**
         * An int, so an unset value and an explicit 0 both read back as 0.
         */
        private int coin;
        private List<EpisodeInfoEntity> data;


        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getTotal_chapter() {
            return total_chapter;
        }

        public void setTotal_chapter(int total_chapter) {
            this.total_chapter = total_chapter;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public List<EpisodeInfoEntity> getData() {
            return data;
        }

        public void setData(List<EpisodeInfoEntity> data) {
            this.data = data;
        }

    }
}
