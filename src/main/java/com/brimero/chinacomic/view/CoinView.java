/*
 * Callbacks for the coin screen: the coin data arrives through RefreshView, and purchase records
 * arrive separately.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.CoinEntity;
import com.brimero.chinacomic.bean.PurchaseRecordEntity;

import brimero.baselibrary.base.mvp.view.RefreshView;

public interface CoinView extends RefreshView<CoinEntity> {
    void getPurchaseRecordSuccess(PurchaseRecordEntity entity);
}
