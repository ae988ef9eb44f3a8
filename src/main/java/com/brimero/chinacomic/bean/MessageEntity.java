package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of ucenter/notice: the notices, as a bare list.
 */
public class MessageEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * is_read 1 means the notice has been read.
     */
    public static class DataBean {

        private String name;
        private String content;
        private String create_at;
        private int is_read;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
