/*
 * Loads the home index either from a local cache or from the network, and also sends login
 * requests; both report to a HomeView. getHomeData reads the cached JSON first and goes to the
 * network only when a refresh is asked for or the cache is empty. Each fresh response is stored
 * back under the same key the read uses.
 */
package com.brimero.chinacomic.presenter.home;

import android.content.Context;
import android.text.TextUtils;

import com.brimero.chinacomic.bean.HomeEntity;
import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.view.HomeView;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.util.CacheManager;
import brimero.baselibrary.util.JsonUtils;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(HomeView view) {
        super(view);
    }

    public void getHomeData(Context context, boolean refresh) {
        // The cache key is the http form of the endpoint address, while the request goes to the
        // https form; the read here and the write in onData must keep using the identical string
        // or cached data is never found.
        String cache = CacheManager.getInstance(context).getAsString("http://api.sample.example/home/soundIndex");
        if (refresh || TextUtils.isEmpty(cache)) {
            RequestParams params = new RequestParams();
            HttpManager.getInstance().post("https://api.sample.example/home/soundIndex", params.build(), new JsonCallback<HomeEntity>() {
                @Override
                public void onError(String message) {
                    view.responseFail(message);
                    // The indicator is closed only when refresh is true, so a first load that
                    // reaches the network because the cache was empty never calls
                    // finishRefreshOrLoadMore.
                    if (refresh) {
                        view.finishRefreshOrLoadMore();
                    }
                }

                @Override
                public void onData(HomeEntity homeEntity) {
                    view.responseSuccess(homeEntity);
                    // The entity is serialized back to JSON and stored with a lifetime argument of
                    // 4 * 60 * 60, which is 14400.
                    CacheManager.getInstance(context).put("http://api.sample.example/home/soundIndex", JsonUtils.toJson(homeEntity), 4 * 60 * 60);
                    if (refresh) {
                        view.finishRefreshOrLoadMore();
                    }
                }
            });
        } else {
            // If the cached JSON cannot be turned into an entity and fromJson returns null, the
            // view receives no callback at all on this path.
            HomeEntity entity = JsonUtils.fromJson(cache, HomeEntity.class);
            if (entity != null) {
                view.responseSuccess(entity);
            }
        }
    }

    /**
     * 登录
     */
    public void login(int type, String device, String openid, String nick, String head_img) {
        RequestParams params = new RequestParams();
        params.put("type", type).put("device", device).put("openid",openid).put("nick",nick).put("head_img",head_img);
        HttpManager.getInstance().get("https://api.sample.example/user/login", params.build(), new JsonCallback<LoginResponseEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
            }

            @Override
            public void onData(LoginResponseEntity loginResponseEntity) {
                view.loginSuccess(loginResponseEntity);
            }
        });
    }
}
