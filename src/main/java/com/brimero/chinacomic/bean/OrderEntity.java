/*
 * Carries one field, order_id, read through getData().getOrder_id(); it is a String, so no numeric
 * parsing happens here.
 */
package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of ucenter/addOrder: the pending order's id.
 */
public class OrderEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
