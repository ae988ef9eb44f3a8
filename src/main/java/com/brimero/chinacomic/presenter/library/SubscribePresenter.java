/*
 * Lists the user's collected comics and deletes collections, with both reporting to a
 * CollectionsView. The list is fetched as a single page of up to 1000 entries, and errors from
 * either call share responseFail.
 */
package com.brimero.chinacomic.presenter.library;

import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.view.CollectionsView;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class SubscribePresenter extends BasePresenter<CollectionsView> {

    public SubscribePresenter(CollectionsView view) {
        super(view);
    }

    public void getCollectComics() {
        RequestParams params = new RequestParams();
        params.put("page", 1).put("num", 1000);
        // No finishRefreshOrLoadMore call follows either outcome, so any refresh indicator the
        // view shows has to be closed by the view itself.
        HttpManager.getInstance().post("https://api.sample.example/home/collectBookList", params.build(), new JsonCallback<ComicsEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
            }

            @Override
            public void onData(ComicsEntity comicsEntity) {
                view.responseSuccess(comicsEntity);
            }
        });

    }

    public void delCollections(String bookId) {
        RequestParams params = new RequestParams();
        params.put("book_id", bookId);
        // bookId is a String and is sent by GET. After a successful delete the list is not
        // reloaded here; getCollectComics has to be called again to fetch the updated list.
        HttpManager.getInstance().get("https://api.sample.example/book/plDelCollect", params.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
            }

            @Override
            public void onData(CommonResponseEntity commonResponseEntity) {
                view.delCollectionsSuccess(commonResponseEntity);
            }
        });
    }
}
