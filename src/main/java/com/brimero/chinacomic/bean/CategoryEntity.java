/*
 * Holds the genre list from the server: data is a list of DataBean, each pairing a numeric
 * category_id with its display name, readable only through getters.
 */
package com.brimero.chinacomic.bean;

import java.util.List;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of home/category: the genres, as a bare list.
 */
public class CategoryEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int category_id;
        private String name;

        public int getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }
    }
}
