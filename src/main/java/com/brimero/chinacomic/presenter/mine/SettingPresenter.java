/*
 * Logs the user out from the settings page. It sends a parameterless GET and passes the reply,
 * parsed as LoginResponseEntity, to the view's responseSuccess, or the error message to
 * responseFail. The presenter changes no local state itself.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

/**
 * 系统设置页面
 */

public class SettingPresenter extends BasePresenter<BaseView<LoginResponseEntity>> {
    /**
     * The constructor takes a BaseView without a type argument and passes it to BasePresenter.
     */
    public SettingPresenter(BaseView view) {
        super(view);
    }

    /**
     * 登出
     */
    public void logout(){

        // No parameters are added, so the request carries only what the built empty set holds.
        RequestParams requestParamsBuild = new RequestParams();

        HttpManager.getInstance().get("https://api.comic.example/user/logout",
                requestParamsBuild.build(), new JsonCallback<LoginResponseEntity>() {
                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(LoginResponseEntity data) {
                        view.responseSuccess(data);
                    }
                });
    }
}
