/*
 * Fetches one page of 20 search results for a book name and hands it to a generic list view. The
 * success and error paths both then call finishRefreshOrLoadMore, so the view's refresh or
 * load-more state ends either way.
 */
package com.brimero.chinacomic.presenter.home;

import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class SearchResultPresenter extends BasePresenter<BaseView<ComicsEntity>> {

    public SearchResultPresenter(BaseView<ComicsEntity> view) {
        super(view);
    }

    /**
     * 获取搜索结果列表
     */
    public void getSearchList(String book_name, int page) {
        RequestParams params = new RequestParams();
        params.put("book_name", book_name).put("page", page).put("num", 20);
        // The query is sent as a GET with book_name, page and num together, so every page request
        // must repeat the same book_name.
        HttpManager.getInstance().get("https://api.sample.example/home/searchBookEnd", params.build(), new JsonCallback<ComicsEntity>() {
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
