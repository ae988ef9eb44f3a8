/*
 * Sends a user's score for a book to the server as a GET request with book_id and score. The
 * caller's callback receives either the parsed ScoreEntity or the error text, and the class keeps
 * no state.
 */
package com.brimero.chinacomic.presenter.core;

import com.brimero.chinacomic.bean.ScoreEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class BookScoreRequest {

    /**
     * 评分
     */
    public static void scoreBook(int bookId, int score, JsonCallback<ScoreEntity> jsonCallback) {
        RequestParams params = new RequestParams();
        params.put("book_id", bookId)
                .put("score", score);

        HttpManager.getInstance().get("https://api.comics.example/book/bookScore", params.build(), jsonCallback);
    }
}
