package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of ucenter/goodsList: the coin packs, as a bare list.
 */
public class ProductEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * product_id is the store SKU; coin_id is the server's pack id sent to ucenter/addOrder.
     */
    public static class DataBean {

        private String product_id;
        private String coin_id;
        private String price;
        private String coin_num;

        public String getProduct_id() {
            return product_id;
        }

        public String getCoin_id() {
            return coin_id;
        }

        public String getPrice() {
            return price;
        }

        public String getCoin_num() {
            return coin_num;
        }
    }
}
