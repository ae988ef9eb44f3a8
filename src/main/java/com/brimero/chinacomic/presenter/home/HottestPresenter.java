/*
 * Fetches pages of comics from one of two ranking endpoints and passes them to a generic list
 * view. Both methods build the same request and choose the endpoint the same way. Each one closes
 * the view's refresh or load-more state after delivering either data or an error.
 */
package com.brimero.chinacomic.presenter.home;

import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class HottestPresenter extends BasePresenter<BaseView<ComicsEntity>> {

    public HottestPresenter(BaseView<ComicsEntity> view) {
        super(view);
    }

    public void getComics(int type, int page) {
        RequestParams params = new RequestParams();
        params.put("page", page).put("num", 20);
        // A type of 0 selects the hottest list; any other value, for example 1 or -1, selects the
        // fresh list. The page size is fixed at 20.
        HttpManager.getInstance().post(type == 0 ? "https://api.sample.example/home/soundHottestBook" : "https://api.sample.example/home/soundFreshBook", params.build(), new JsonCallback<ComicsEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
                view.finishRefreshOrLoadMore();
            }

            @Override
            public void onData(ComicsEntity hottestEntity) {
                view.responseSuccess(hottestEntity);
                view.finishRefreshOrLoadMore();
            }
        });
    }

    /**
     * 根据类型获取视频漫画列表
     */
    public void getVideoComics(int type, final int page) {
        RequestParams params = new RequestParams();
        params.put("page", page).put("num", 20);
        // The endpoint is chosen the same way as in getComics, and the page number goes through
        // unchanged. The outcome reaches the same responseSuccess and responseFail callbacks, so
        // the view cannot tell which of the two methods issued the call.
        HttpManager.getInstance().post(type == 0 ? "https://api.sample.example/home/soundHottestBook" : "https://api.sample.example/home/soundFreshBook", params.build(), new JsonCallback<ComicsEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
                view.finishRefreshOrLoadMore();
            }

            @Override
            public void onData(ComicsEntity hottestEntity) {
                view.responseSuccess(hottestEntity);
                view.finishRefreshOrLoadMore();
            }
        });
    }

}
