/*
 * Holds the agreement as two strings, title and content, reached through getData(); content is
 * returned as received, with no formatting applied here.
 */
package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of user/protocol: the user service agreement.
 */
public class UserServiceEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
