/*
 * Models one page of recharge history: DataListBean keeps page, num and total beside a list of
 * DataBean rows, each a pay_type code, an update_at timestamp string and a pay_coin string. Only
 * the list is exposed; the paging counters have no getters, so callers cannot read them from here.
 */
package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

/**
 * Paged recharge history of coin/deposit.
 */
public class PurchaseRecordEntity extends BaseEntity {

    private DataListBean data;

    public DataListBean getData() {
        return data;
    }

    public static class DataListBean {

        private int page;
        private int num;
        private int total;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * pay_type 1 is a Google Play payment. pay_coin is text.
         */
        public static class DataBean {

            private int pay_type;
            private String update_at;
            private String pay_coin;

            public int getPay_type() {
                return pay_type;
            }

            public String getUpdate_at() {
                return update_at;
            }

            public String getPay_coin() {
                return pay_coin;
            }
        }
    }
}
