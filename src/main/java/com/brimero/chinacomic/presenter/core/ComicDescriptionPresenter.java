/*
 * Binds a BaseView typed to ComicsEntity to the base presenter through its constructor; it sends
 * no network requests.
 */
package com.brimero.chinacomic.presenter.core;

import com.brimero.chinacomic.bean.ComicsEntity;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;

public class ComicDescriptionPresenter extends BasePresenter<BaseView<ComicsEntity>> {

    public ComicDescriptionPresenter(BaseView<ComicsEntity> view) {
        super(view);
    }

    public void getRecommendComics() {
    }
}
