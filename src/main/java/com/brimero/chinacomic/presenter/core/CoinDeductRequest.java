/*
 * Asks the server to deduct the coins for one episode by POSTing its episode_id. The caller's
 * callback receives the parsed VideoComicConsumeResponseEntity or the error text, and nothing is
 * kept between calls.
 */
package com.brimero.chinacomic.presenter.core;

import com.brimero.chinacomic.bean.VideoComicConsumeResponseEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class CoinDeductRequest {
    /**
     * 扣除阅读的金币数
     */
    public static void deductCoin(int episodeId, JsonCallback<VideoComicConsumeResponseEntity> jsonCallback) {
        RequestParams params = new RequestParams();
        params.put("episode_id", episodeId);

        HttpManager.getInstance().post("https://api.comics.example/ucenter/soundCoinDeduct", params.build(), jsonCallback);
    }

}
