/*
 * Logs a user in by sending the login fields as a GET request and forwarding the result to the
 * BaseView given at construction. A failure message goes to responseFail, and a parsed
 * LoginResponseEntity goes to responseSuccess.
 */
package com.brimero.chinacomic.presenter;

import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class LoginPresenter extends BasePresenter<BaseView> {

    public LoginPresenter(BaseView view) {
        super(view);
    }

    public void login(int type, String device, String openid, String nick, String headImg) {
        RequestParams requestParams = new RequestParams();
        // headImg is sent under the key head_img; the other keys match the argument names.
        requestParams.put("type", type)
                .put("device", device)
                .put("openid", openid)
                .put("nick", nick)
                .put("head_img", headImg);
        HttpManager.getInstance().get("https://api.comic.example/user/login", requestParams.build(), new JsonCallback<LoginResponseEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }

            @Override
            public void onData(LoginResponseEntity data) {
                view.responseSuccess(data);
            }
        });
    }
}
