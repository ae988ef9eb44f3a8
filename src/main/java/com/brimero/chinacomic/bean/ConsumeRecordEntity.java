/*
 * Models one page of spending history: DataListBean keeps page, num and total beside a list of
 * DataBean rows, each a book name, an int coin amount and create_at text. Only the list has a
 * getter, so the paging counters cannot be read from outside.
 */
package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

/**
 * Paged spend history of ucenter/consumeList.
 */
public class ConsumeRecordEntity extends BaseEntity {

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

        public static class DataBean {

            private String book_name;
            private int coin;
            private String create_at;

            public String getBook_name() {
                return book_name;
            }

            public int getCoin() {
                return coin;
            }

            public String getCreate_at() {
                return create_at;
            }
        }
    }
}
