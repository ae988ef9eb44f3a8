package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of book/chapterGoodStatus. status 0 means the chapter is not liked yet.
 */
public class ChapterAppraiseStatusEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
