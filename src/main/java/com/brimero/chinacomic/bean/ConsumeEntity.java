package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of book/content/consume. Only is_read "OK" lets the reader show the chapter.
 */
public class ConsumeEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String is_read;

        public String getIs_read() {
            return is_read;
        }
    }
}
