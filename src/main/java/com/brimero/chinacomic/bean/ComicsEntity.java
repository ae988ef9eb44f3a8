package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

/**
 * Paged comic list used by the daily, hottest, fresh, search, genre and followed lists. The
 * comics are reached through getData().getData().
 */
public class ComicsEntity extends BaseEntity {

    private DataListBean data;

    public DataListBean getData() {
        return data;
    }

    public static class DataListBean {

        private int page;
        private int num;
        private int total;
        private List<ComicInfoEntity> data;

        public List<ComicInfoEntity> getData() {
            return data;
        }
    }
}
