package com.brimero.chinacomic.bean;

import java.util.ArrayList;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of book/soundEpisodeList. The list sits under the key episode, in play order.
 */
public class VideoComicEpisodeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<VideoEpisodeInfoEntity> episode;

        public ArrayList<VideoEpisodeInfoEntity> getEpisode() {
            return episode;
        }
    }
}
