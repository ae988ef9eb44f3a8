/*
 * Serves a search screen with two independent requests: the popular-search list and a lookup of
 * book names matching typed text. Their successes go to different SearchView callbacks, while
 * failures from both share responseFail.
 */
package com.brimero.chinacomic.presenter.home;

import com.brimero.chinacomic.bean.SearchListEntity;
import com.brimero.chinacomic.bean.SearchResultEntity;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.view.SearchView;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class SearchPresenter extends BasePresenter<SearchView> {

    public SearchPresenter(SearchView view) {
        super(view);
    }

    /**
     * 获取热门搜索
     */
    public void getPopularSearches() {
        RequestParams params = new RequestParams();
        // An empty parameter set is built, since the popular list does not depend on anything the
        // user entered.
        HttpManager.getInstance().post("https://api.sample.example/home/popularSearch", params.build(), new JsonCallback<SearchListEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
            }

            @Override
            public void onData(SearchListEntity searchListEntity) {
                view.responseSuccess(searchListEntity);
            }
        });
    }

    public void getSearchBookNames(String book_name) {
        RequestParams params = new RequestParams();
        params.put("book_name", book_name);
        // Unlike the popular list, this lookup is sent as a GET carrying the raw book_name text.
        // An empty or null name is not checked locally before the request goes out.
        HttpManager.getInstance().get("https://api.sample.example/home/searchBook", params.build(), new JsonCallback<SearchResultEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
            }

            @Override
            public void onData(SearchResultEntity searchResultEntity) {
                view.getSearchBookNamesSuccess(searchResultEntity);
            }
        });
    }
}
