package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of ucenter/userBookStatus. has_collect 1 means the user follows the book.
 */
public class UserBookStatusEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int has_collect;

        public int getHas_collect() {
            return has_collect;
        }
    }
}
