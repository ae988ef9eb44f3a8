/*
 * Pages through the user's spending records for a PageView typed to ConsumeRecordEntity. Each call
 * posts the page number with a page size of 20. Either outcome is reported first, and then
 * finishRefreshOrLoadMore is called so the list's refresh or load-more state ends.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.ConsumeRecordEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.PageView;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

/**
 * 消费记录
 */

public class SpendRecordPresenter extends BasePresenter<PageView<ConsumeRecordEntity>> {
    public SpendRecordPresenter(PageView<ConsumeRecordEntity> pageView) {
        super(pageView);
    }

    /**
     * page is forwarded unchanged; no range is checked here.
     */
    public void getConsumeRecords(int page){
        RequestParams requestParamsBuild = new RequestParams();
        requestParamsBuild.put("page", page)
                .put("num", 20);

        HttpManager.getInstance().post("https://api.comic.example/ucenter/consumeList",
                requestParamsBuild.build(), new JsonCallback<ConsumeRecordEntity>(){

                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                        // Ending the loading state on failure as well keeps the list from staying
                        // in refresh after an error.
                        view.finishRefreshOrLoadMore();
                    }

                    @Override
                    public void onData(ConsumeRecordEntity data) {
                        view.responseSuccess(data);
                        view.finishRefreshOrLoadMore();
                    }
                });
    }
}
