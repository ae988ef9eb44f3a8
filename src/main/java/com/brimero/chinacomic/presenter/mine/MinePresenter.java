/*
 * Fetches the number of unread notices for the user's own page and hands it to a PageView typed to
 * UnReadMessageNumEntity. The request carries no parameters. On either outcome the view first gets
 * the result or the error message and then finishRefreshOrLoadMore, so a refresh on that page is
 * closed whether or not the call worked.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.UnReadMessageNumEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.PageView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

/**
 * 我的页面
 */

public class MinePresenter extends BasePresenter<PageView<UnReadMessageNumEntity>> {

    public MinePresenter(PageView<UnReadMessageNumEntity> view) {
        super(view);
    }

    /**
     * 获取未读消息数量
     */
    public void getUnReadMessageNum(){
        // The parameter set stays empty; only its built form is sent.
        RequestParams requestParamsBuild = new RequestParams();

        HttpManager.getInstance().post("https://api.comic.example/ucenter/unreadNoticeNum",
                                       requestParamsBuild.build(),
                                       new JsonCallback<UnReadMessageNumEntity>(){

                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                        view.finishRefreshOrLoadMore();
                    }

                    @Override
                    public void onData(UnReadMessageNumEntity data) {
                        view.responseSuccess(data);
                        // Reporting comes before finishing the refresh, so the view has the count
                        // before the loading state ends.
                        view.finishRefreshOrLoadMore();
                    }
                });
    }
}
