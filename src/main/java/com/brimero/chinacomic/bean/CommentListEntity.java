package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

/**
 * Paged comment list. total is the number of comments (or replies) on the server.
 */
public class CommentListEntity extends BaseEntity {

    private DataListBean data;

    public DataListBean getData() {
        return data;
    }

    public static class DataListBean {

        private int page;
        private int num;
        private int total;
        private List<CommentEntity> data;

        public int getTotal() {
            return total;
        }

        public List<CommentEntity> getData() {
            return data;
        }
    }
}
