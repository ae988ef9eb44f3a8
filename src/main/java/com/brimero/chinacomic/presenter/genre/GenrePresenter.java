/*
 * Loads the comic category list for a BaseView. getCategory POSTs a request with no parameters of
 * its own and passes the parsed CategoryEntity to responseSuccess, or the error text to
 * responseFail. The presenter keeps no state between calls.
 */
package com.brimero.chinacomic.presenter.genre;

import com.brimero.chinacomic.bean.CategoryEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class GenrePresenter extends BasePresenter<BaseView<CategoryEntity>> {

    public GenrePresenter(BaseView<CategoryEntity> view) {
        super(view);
    }

    /**
     * 获取分类
     */
    public void getCategory() {

        // No keys are put, so the category list does not depend on any value from the caller.
        RequestParams params = new RequestParams();
        String url = "https://api.comics.example/home/category";
        HttpManager.getInstance().post(url, params.build(), new JsonCallback<CategoryEntity>() {
            @Override
            public void onError(String msg) {
                view.responseFail(msg);
            }

            @Override
            public void onData(CategoryEntity obj) {
                view.responseSuccess(obj);
            }
        });

    }
}
