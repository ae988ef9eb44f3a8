package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of ucenter/version. status 1 means an update exists; type 1 lets the user skip it.
 */
public class VersionUpdateEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int version;
        private int status;
        private int type;
        private String content;

        public int getVersion() {
            return version;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
