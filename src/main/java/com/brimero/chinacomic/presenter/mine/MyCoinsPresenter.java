/*
 * Backs the coin page. One request fetches the coin balance and another pages through purchase
 * records, and both report to a CoinView. The balance arrives through responseSuccess and the
 * records through getPurchaseRecordSuccess, so the view can route each reply to its own part of
 * the screen. Errors from both go to responseFail. Only the record request, paged at 20 per page,
 * calls finishRefreshOrLoadMore, on success and on error alike.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.CoinEntity;
import com.brimero.chinacomic.bean.PurchaseRecordEntity;
import com.brimero.chinacomic.view.CoinView;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

/**
 * 我的金币页
 */

public class MyCoinsPresenter extends BasePresenter<CoinView> {

    public MyCoinsPresenter(CoinView v) {
        super(v);
    }

    /**
     * 获取金币余额
     */
    public void getCoinNum(){
        // The balance request needs no parameters.
        RequestParams requestParamsBuild = new RequestParams();

        HttpManager.getInstance().post("https://api.comic.example/coin/myCoin",
                requestParamsBuild.build(), new JsonCallback<CoinEntity>() {

                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(CoinEntity data) {
                        // No finishRefreshOrLoadMore here, unlike the record callbacks below.
                        view.responseSuccess(data);
                    }
                });
    }

    /**
     * 获取购买记录
     * @param page 第几页
     */
    public void getPurchaseRecord(int page){
        RequestParams requestParamsBuild = new RequestParams();

        requestParamsBuild.put("page", page);
        requestParamsBuild.put("num", 20);

        // The records are requested from the deposit endpoint, with page and num in the body.
        HttpManager.getInstance().post("https://api.comic.example/coin/deposit",
                requestParamsBuild.build(), new JsonCallback<PurchaseRecordEntity>() {

                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                        // The loading state ends after a failure too, so the record list is not
                        // left refreshing.
                        view.finishRefreshOrLoadMore();
                    }

                    @Override
                    public void onData(PurchaseRecordEntity data) {
                        view.getPurchaseRecordSuccess(data);
                        view.finishRefreshOrLoadMore();
                    }
                });
    }
}
