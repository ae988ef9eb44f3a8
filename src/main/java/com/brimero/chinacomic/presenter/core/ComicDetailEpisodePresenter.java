/*
 * Wraps four chapter requests for ChapterListView: the chapter list, liking a chapter, the consume
 * call and chapter content. After the view receives the list, the list is written to two local
 * stores. Chapter content is read from CacheManager before any request and written there after a
 * successful one. Consume failures go to consumeFail; the other requests use responseFail.
 */
package com.brimero.chinacomic.presenter.core;

import android.content.Context;

import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.ChapterListEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.ConsumeEntity;
import com.brimero.chinacomic.callback.ChapterListUrls;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.view.ChapterListView;

import java.io.File;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;
import brimero.baselibrary.util.CacheManager;
import brimero.baselibrary.util.JsonUtils;

public class ComicDetailEpisodePresenter extends BasePresenter<ChapterListView> {

    public ComicDetailEpisodePresenter(ChapterListView view) {
        super(view);
    }

    public void getEpisodeList(Context context, int bookId) {
        RequestParams requestParams = new RequestParams();
        // Requests only page 1, holding up to 1000 chapters; no request is made for later pages.
        requestParams.put("book_id", bookId)
                .put("page", 1)
                .put("num", 1000);
        HttpManager.getInstance().post("https://api.comic.example/book/chapterList", requestParams.build(), new JsonCallback<ChapterListEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }

            @Override
            public void onData(ChapterListEntity data) {
                view.responseSuccess(data);
                // Stored after the view is served: once in CacheManager under
                // ChapterListUrls.chapterListUrl plus the book id (for book 42, chapterListUrl +
                // "42"), and once under the fixed SpUtils key chapter_list. Each successful call
                // overwrites chapter_list, so it holds only the list of the book loaded last.
                CacheManager.getInstance(context).put(ChapterListUrls.chapterListUrl + bookId, JsonUtils.toJson(data));
                SpUtils.put("chapter_list", JsonUtils.toJson(data));
            }
        });
    }

    public void appraiseChapter(int id) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("chapter_id", id);
        HttpManager.getInstance().get("https://api.comic.example/book/chapterLike", requestParams.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }

            @Override
            public void onData(CommonResponseEntity data) {
                view.appraiseSuccess(data);
            }
        });

    }

    public void consume(int bookId, int chapterId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("book_id", bookId)
                .put("chapter_id", chapterId);
        // Failures go to consumeFail rather than responseFail, so the view can handle a failed
        // consume apart from other errors.
        HttpManager.getInstance().get("https://api.comic.example/book/content/consume", requestParams.build(), new JsonCallback<ConsumeEntity>() {
            @Override
            public void onError(String exception) {
                view.consumeFail(exception);
            }

            @Override
            public void onData(ConsumeEntity data) {
                view.consumeSuccess(data);
            }
        });

    }

    public void getChapterContent(Context context, int bookId, int chapterId) {
        // The cache key joins the content URL, the book id and the chapter id with File.separator.
        // With "/" as separator, book 7 chapter 12 gives the URL followed by /7/12. A hit reaches
        // the view synchronously and returns before any request is made.
        ChapterContentEntity cached = (ChapterContentEntity) CacheManager.getInstance(context).getAsObject("http://api.comic.example/book/content/get" + File.separator + bookId + File.separator + chapterId);
        if (cached != null) {
            view.getBookContentSuccess(cached);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("book_id", bookId)
                .put("chapter_id", chapterId).put("bookinfo", 1);
        HttpManager.getInstance().post("https://api.comic.example/book/content/get", requestParams.build(), new JsonCallback<ChapterContentEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }

            @Override
            public void onData(ChapterContentEntity data) {
                view.getBookContentSuccess(data);
                // Only successful responses are stored, as the entity object itself.
                // ComicDetailPresenter builds the same key, so both presenters share these
                // entries.
                CacheManager.getInstance(context).put("http://api.comic.example/book/content/get" + File.separator + bookId + File.separator + chapterId, data);
            }
        });

    }
}
