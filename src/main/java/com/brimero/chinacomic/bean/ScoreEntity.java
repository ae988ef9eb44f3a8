package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of book/bookScore. score is the new average, kept as text.
 */
public class ScoreEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String score;

        public String getScore() {
            return score;
        }
    }
}
