package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of book/collectUpdate: unread notices and whether followed books were updated.
 */
public class CollectionUpdateEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int unread_num;
        private int has_update;

        public int getUnread_num() {
            return unread_num;
        }

        public int getHas_update() {
            return has_update;
        }
    }
}
