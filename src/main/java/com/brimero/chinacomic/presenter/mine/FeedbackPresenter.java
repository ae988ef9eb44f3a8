/*
 * Sends the user's feedback text to the server and reports the outcome to the attached view. The
 * one request carries the content as its only parameter over GET. An error message goes to
 * responseFail, and the parsed CommonResponseEntity goes to responseSuccess.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

/**
 * 意见反馈页面
 */

public class FeedbackPresenter extends BasePresenter<BaseView> {
    /**
     * The view is passed to BasePresenter; the callbacks below reach it through the inherited view
     * field.
     */
    public FeedbackPresenter(BaseView view) {
        super(view);
    }

    /**
     * 意见反馈
     * @param content 意见内容
     */
    public void feedback(String content){
        RequestParams requestParamsBuild = new RequestParams();
        // The content is forwarded unchanged; nothing here checks it for null or emptiness.
        requestParamsBuild.put("content", content);

        HttpManager.getInstance().get("https://api.comic.example/ucenter/feedback",
                requestParamsBuild.build(), new JsonCallback<CommonResponseEntity>(){

                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(CommonResponseEntity data) {
                        view.responseSuccess(data);
                    }
                });
    }
}
