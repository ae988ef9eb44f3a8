/*
 * Asks the server for version update information and gives the parsed VersionUpdateEntity to the
 * view's responseSuccess, or the error message to responseFail. The request carries no parameters,
 * not even the installed version, so this class compares nothing with the running app.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.VersionUpdateEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class VersionUpdatePresenter extends BasePresenter<BaseView<VersionUpdateEntity>> {

    public VersionUpdatePresenter(BaseView<VersionUpdateEntity> view) {
        super(view);
    }

    public void checkVersionUpdate(){
        // The parameter set stays empty.
        RequestParams requestParamsBuild = new RequestParams();

        HttpManager.getInstance().post("https://api.comic.example/ucenter/version",
                requestParamsBuild.build(), new JsonCallback<VersionUpdateEntity>() {
                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(VersionUpdateEntity data) {
                        // The reply is handed over as received; this class decides nothing about
                        // whether to update.
                        view.responseSuccess(data);
                    }
                });
    }
}
