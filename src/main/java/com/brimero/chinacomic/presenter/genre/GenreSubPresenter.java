/*
 * Loads one page of comics in a category for a refreshable list view. Each method POSTs the
 * category id and page number with a fixed page size of 20. The parsed ComicsEntity goes to
 * responseSuccess, or the error text to responseFail. In both cases finishRefreshOrLoadMore
 * follows, so the view's refresh or load-more state ends however the request turns out. No state
 * is kept, so the caller tracks which page to ask for next.
 */
package com.brimero.chinacomic.presenter.genre;

import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.RefreshView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class GenreSubPresenter extends BasePresenter<RefreshView<ComicsEntity>> {

    public GenreSubPresenter(RefreshView<ComicsEntity> view) {
        super(view);
    }

    /**
     * 获取分类的漫画列表
     *
     * @param categoryId 分类Id
     * @param pageNumber 页码
     */
    public void getCategoryComics(int categoryId, int pageNumber) {

        RequestParams params = new RequestParams();
        // num is fixed at 20 comics per page, so only categoryId and pageNumber vary between
        // calls.
        params.put("category_id", categoryId)
                .put("page", pageNumber)
                .put("num", 20);

        String url = "https://api.comics.example/home/soundCategoryBook";
        HttpManager.getInstance().post(url, params.build(), new JsonCallback<ComicsEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
                // Runs after the error report too; without it, a failed request would leave the
                // list's refresh or load-more state unfinished.
                view.finishRefreshOrLoadMore();
            }

            @Override
            public void onData(ComicsEntity obj) {
                view.responseSuccess(obj);
                view.finishRefreshOrLoadMore();
            }

        });

    }

    /**
     * 获取分类的视频漫画列表
     */
    public void getVideoCategoryComics(int categoryId, int pageNumber) {
        RequestParams params = new RequestParams();
        // The keys, page size, endpoint and callbacks are the same as in getCategoryComics, so
        // both methods produce the same request for the same arguments.
        params.put("category_id", categoryId)
                .put("page", pageNumber)
                .put("num", 20);
        String url = "https://api.comics.example/home/soundCategoryBook";
        HttpManager.getInstance().post(url, params.build(), new JsonCallback<ComicsEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
                view.finishRefreshOrLoadMore();
            }

            @Override
            public void onData(ComicsEntity obj) {
                view.responseSuccess(obj);
                // As in getCategoryComics, the data is delivered first and only then is the
                // refresh or load-more state finished.
                view.finishRefreshOrLoadMore();
            }
        });
    }

}
