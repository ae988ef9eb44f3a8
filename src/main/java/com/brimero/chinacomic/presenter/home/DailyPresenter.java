/*
 * Requests one page of daily-update comics for a given day and hands it to a generic list view.
 * Every outcome, success or error, is followed by finishRefreshOrLoadMore, so the view's refresh
 * or load-more state is closed either way.
 */
package com.brimero.chinacomic.presenter.home;

import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class DailyPresenter extends BasePresenter<BaseView<ComicsEntity>> {

    public DailyPresenter(BaseView<ComicsEntity> view) {
        super(view);
    }

    /**
     * 获取每日漫画
     */
    public void getDailyUpdateComics(int day, int page) {
        RequestParams params = new RequestParams();
        // The page size is fixed at 20, while day and page are passed through without any local
        // check, so their valid ranges are whatever the server accepts.
        params.put("day",day).put("page", page).put("num", 20);
        HttpManager.getInstance().post("https://api.sample.example/home/dailyBook", params.build(), new JsonCallback<ComicsEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
                view.finishRefreshOrLoadMore();
            }

            @Override
            public void onData(ComicsEntity comicsEntity) {
                view.responseSuccess(comicsEntity);
                view.finishRefreshOrLoadMore();
            }
        });
    }
}
