package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of book/collectBook. num is the book's new count after the toggle.
 */
public class CollectResponseEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int num;

        public int getNum() {
            return num;
        }
    }
}
