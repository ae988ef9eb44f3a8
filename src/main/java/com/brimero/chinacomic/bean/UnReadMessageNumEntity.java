/*
 * Carries one int, num, the unread notice count, read through getData().getNum(); it is 0 when
 * absent.
 */
package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of ucenter/unreadNoticeNum.
 */
public class UnReadMessageNumEntity extends BaseEntity {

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
