/*
 * Fetches the user service agreement with a parameterless POST. It hands the parsed
 * UserServiceEntity to the view's responseSuccess, or the error message to responseFail. There is
 * no paging or refresh handling, since the view only receives the agreement or an error.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.UserServiceEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

/**
 * 用户服务协议
 */

public class UserServicePresenter extends BasePresenter<BaseView<UserServiceEntity>> {

    public UserServicePresenter(BaseView<UserServiceEntity> view) {
        super(view);
    }

    /**
     * 获取用户服务协议
     */
    public void getUserService(){
        // No parameters are added before the request is built.
        RequestParams requestParamsBuild = new RequestParams();

        HttpManager.getInstance().post("https://api.comic.example/user/protocol",
                requestParamsBuild.build(), new JsonCallback<UserServiceEntity>() {

                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(UserServiceEntity data) {
                        // The whole agreement reply is passed to the view as received.
                        view.responseSuccess(data);
                    }
                });
    }
}
