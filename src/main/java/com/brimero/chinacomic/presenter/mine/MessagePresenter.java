/*
 * Loads the user's notice list page by page and marks notices as read, reporting both results to a
 * MessageView. Listing posts the page number with a fixed page size of 20. Whether it succeeds or
 * fails, it then calls finishRefreshOrLoadMore, so the list's refresh or load-more state ends on
 * either outcome. Marking as read sends no parameters and reports success through
 * messageStatusChangeSuccess rather than responseSuccess, so the view can tell the two replies
 * apart. Errors from both requests arrive at responseFail.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.MessageEntity;
import com.brimero.chinacomic.view.MessageView;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class MessagePresenter extends BasePresenter<MessageView> {

    public MessagePresenter(MessageView view){
        super(view);
    }

    /**
     * The page value is sent as given and is not range-checked here.
     */
    public void getMessageList(int page){
        RequestParams requestParamsBuild = new RequestParams();
        requestParamsBuild.put("page", page)
                          .put("num", 20);

        HttpManager.getInstance().post("https://api.comic.example/ucenter/notice",
                requestParamsBuild.build(), new JsonCallback<MessageEntity>(){

                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                        // Called after the error is reported, matching the success branch, so a
                        // failed load still closes the loading state.
                        view.finishRefreshOrLoadMore();
                    }

                    @Override
                    public void onData(MessageEntity data) {
                        view.responseSuccess(data);
                        view.finishRefreshOrLoadMore();
                    }
                });
    }

    /**
     * 将消息设置为已读
     */
    public void changeMessageStatus(){
        // No parameters are added, so the request names no particular notice.
        RequestParams requestParamsBuild = new RequestParams();

        HttpManager.getInstance().post("https://api.comic.example/ucenter/noticeRead",
                requestParamsBuild.build(), new JsonCallback<CommonResponseEntity>(){

                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(CommonResponseEntity data) {
                        // Unlike the list request, this callback does not call
                        // finishRefreshOrLoadMore.
                        view.messageStatusChangeSuccess(data);
                    }
                });
    }
}
