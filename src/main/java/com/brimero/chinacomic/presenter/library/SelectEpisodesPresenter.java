/*
 * Backs an episode download screen: it loads the downloadable chapter list, the user's coin count
 * and the full chapter list, and it submits chapter download requests. Each method reports to its
 * own DownloadView callback. getEpisodeList also saves its result in two local stores. None of
 * these methods calls finishRefreshOrLoadMore.
 */
package com.brimero.chinacomic.presenter.library;

import android.content.Context;

import com.brimero.chinacomic.bean.ChapterListEntity;
import com.brimero.chinacomic.bean.CoinEntity;
import com.brimero.chinacomic.bean.DownloadConsumeEpisodeEntity;
import com.brimero.chinacomic.bean.DownloadEpisodeListEntity;
import com.brimero.chinacomic.callback.ChapterListUrls;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.view.DownloadView;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.util.CacheManager;
import brimero.baselibrary.util.JsonUtils;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class SelectEpisodesPresenter extends BasePresenter<DownloadView> {
    public SelectEpisodesPresenter(DownloadView view) {
        super(view);
    }

    /**
     * 获取下载章节列表
     */
    public void getChapterList(int book_id) {
        RequestParams params = new RequestParams();
        params.put("book_id", book_id);
        // Errors from this list, the coin query and getEpisodeList all arrive at the same
        // responseFail, so the view cannot tell which of them failed.
        HttpManager.getInstance().post("https://api.sample.example/book/downChapterList", params.build(), new JsonCallback<DownloadEpisodeListEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
            }

            @Override
            public void onData(DownloadEpisodeListEntity downloadEpisodeListEntity) {
                view.responseSuccess(downloadEpisodeListEntity);
            }
        });
    }

    /**
     * 获取金币数量
     */
    public void getCoinNum() {
        RequestParams params = new RequestParams();
        HttpManager.getInstance().post("https://api.sample.example/coin/myCoin", params.build(), new JsonCallback<CoinEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
            }

            @Override
            public void onData(CoinEntity coinEntity) {
                view.getCoinNumSuccss(coinEntity);
            }
        });
    }

    /**
     * 下载章节点击
     */
    public void downChapterConsume(int book_id, String chapter_id) {
        RequestParams params = new RequestParams();
        // chapter_id is taken as a String, unlike the int book_id, and is passed on without any
        // parsing or checking.
        params.put("book_id", book_id);
        params.put("chapter_id", chapter_id);
        HttpManager.getInstance().post("https://api.sample.example/book/downChapter", params.build(), new JsonCallback<DownloadConsumeEpisodeEntity>() {
            @Override
            public void onError(String message) {
                // Failures here go to a dedicated callback instead of responseFail, so a rejected
                // download can be handled apart from load errors.
                view.downloadChaptersConsumeFail(message);
            }

            @Override
            public void onData(DownloadConsumeEpisodeEntity consumeEpisodeEntity) {
                view.downloadChaptersConsumeSuccess(consumeEpisodeEntity);
            }
        });
    }


    /**
     * 获取章节列表
     */
    public void getEpisodeList(final Context context, final int book_id) {
        RequestParams params = new RequestParams();
        // The whole list is requested as page 1 with up to 1000 entries. If the server honors num,
        // a book with more chapters returns only its first 1000.
        params.put("book_id", book_id).put("page", 1).put("num", 1000);
        HttpManager.getInstance().post("https://api.sample.example/book/chapterList", params.build(), new JsonCallback<ChapterListEntity>() {
            @Override
            public void onError(String message) {
                view.responseFail(message);
            }

            @Override
            public void onData(ChapterListEntity chapterListEntity) {
                view.getBookEpisodeListSuccess(chapterListEntity);
                // The cache key is the chapterListUrl prefix with the book id appended, so book 42
                // gives the prefix followed by "42". Each book therefore gets its own entry,
                // stored here without a lifetime argument.
                CacheManager.getInstance(context).put(ChapterListUrls.chapterListUrl + book_id, JsonUtils.toJson(chapterListEntity));
                // This preference key is shared by all books, so it always holds the list from the
                // most recent successful load, whichever book that was.
                SpUtils.put("chapter_list", JsonUtils.toJson(chapterListEntity));
            }
        });
    }
}
