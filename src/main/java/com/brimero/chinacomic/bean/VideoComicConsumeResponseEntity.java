/*
 * Describes the response to spending coins on a video comic: the fields inherited from BaseEntity
 * plus a nested data object. DataBean groups a look flag, a price, a coin count and the episode
 * details as a VideoEpisodeInfoEntity, each behind plain getters and setters.
 */
package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * 视频漫画消耗图币响应解析类
 */
public class VideoComicConsumeResponseEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * can_look is an int rather than a boolean, and price is a String while my_coin is an int,
         * so callers must convert or compare these themselves.
         */
        private int can_look;
        private String price;
        private int my_coin;
        private VideoEpisodeInfoEntity episode;

        public int getCan_look() {
            return can_look;
        }

        public void setCan_look(int can_look) {
            this.can_look = can_look;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getMy_coin() {
            return my_coin;
        }

        public void setMy_coin(int my_coin) {
            this.my_coin = my_coin;
        }

        public VideoEpisodeInfoEntity getEpisode() {
            return episode;
        }

        public void setEpisode(VideoEpisodeInfoEntity episode) {
            this.episode = episode;
        }
    }
}
