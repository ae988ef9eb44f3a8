/*
 * Sends a GET to the collect endpoint with the given book_id and hands the caller's JsonCallback
 * to HttpManager unchanged, so the caller handles both success and failure;
 * ComicDetailPresenter.collectBook is one such caller.
 */
package com.brimero.chinacomic.presenter;

import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class BookCollector {


    public static void collect(int bookId, JsonCallback<CollectResponseEntity> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("book_id", bookId);
        HttpManager.getInstance().get("https://api.comic.example/book/collectBook", requestParams.build(), callback);
    }
}
