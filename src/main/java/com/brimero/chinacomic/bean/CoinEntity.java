/*
 * Wraps the coin balance reply: getData().getCoin() yields the balance as an int, or 0 if the
 * field is absent.
 */
package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of coin/myCoin: the user's coin balance.
 */
public class CoinEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int coin;

        public int getCoin() {
            return coin;
        }
    }
}
