/*
 * Fetches the home index data for the video comic screen from the network on every call, with no
 * cache, and delivers it to a generic view. The refresh state is closed afterwards in both
 * outcomes.
 */
package com.brimero.chinacomic.presenter.home;

import com.brimero.chinacomic.bean.HomeEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class VideoComicHomePresenter extends BasePresenter<BaseView<HomeEntity>> {
    public VideoComicHomePresenter(BaseView<HomeEntity> view) {
        super(view);
    }

    public void getVideoComicHomeData() {
        RequestParams params = new RequestParams();
        // This uses the same endpoint as HomePresenter, but it neither reads nor writes the cache
        // entry that HomePresenter keeps for it.
        HttpManager.getInstance().post("https://api.sample.example/home/soundIndex", params.build(), new JsonCallback<HomeEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
                view.finishRefreshOrLoadMore();
            }

            @Override
            public void onData(HomeEntity homeEntity) {
                view.responseSuccess(homeEntity);
                view.finishRefreshOrLoadMore();
            }
        });
    }
}
