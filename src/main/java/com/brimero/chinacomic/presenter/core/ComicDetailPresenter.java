/*
 * Serves a comic's detail screen by sending requests for the book's info, collecting it, raising
 * its popularity and the user's status for it, and loading chapter content. Each result goes to a
 * matching ComicDetailView method. Collecting is delegated to BookCollector. Chapter content uses
 * the same CacheManager key scheme as ComicDetailEpisodePresenter, so a chapter loaded by either
 * presenter is served from the cache to the other.
 */
package com.brimero.chinacomic.presenter.core;

import android.content.Context;

import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.ComicDetailInfoEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.UserBookStatusEntity;
import com.brimero.chinacomic.presenter.BookCollector;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.view.ComicDetailView;

import java.io.File;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;
import brimero.baselibrary.util.CacheManager;

public class ComicDetailPresenter extends BasePresenter<ComicDetailView> {

    public ComicDetailPresenter(ComicDetailView view) {
        super(view);
    }

    public void getBookInfo(int bookId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("book_id", bookId);
        // Failures go to getBookInfoFail rather than responseFail, and the info entity is
        // delivered through responseSuccess.
        HttpManager.getInstance().post("https://api.comic.example/book/bookInfo", requestParams.build(), new JsonCallback<ComicDetailInfoEntity>() {
            @Override
            public void onError(String exception) {
                view.getBookInfoFail(exception);
            }

            @Override
            public void onData(ComicDetailInfoEntity data) {
                view.responseSuccess(data);
            }
        });
    }


    public void collectBook(int bookId) {
        // BookCollector sends the request; this callback maps its success to collectBookSuccess
        // and its failure to responseFail.
        BookCollector.collect(bookId, new JsonCallback<CollectResponseEntity>() {
            @Override
            public void onData(CollectResponseEntity data) {
                view.collectBookSuccess(data);
            }

            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }
        });
    }

    /**
     * 增加漫画热度
     */
    public void increaseBookPopularity(int book_id) {
        RequestParams requestParams = new RequestParams();
        // Sent as a GET with the book id; the response goes to the view's increaseBookPopularity.
        requestParams.put("book_id", book_id);
        HttpManager.getInstance().get("https://api.comic.example/book/addBookLike", requestParams.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }

            @Override
            public void onData(CommonResponseEntity data) {
                view.increaseBookPopularity(data);
            }
        });
    }

    public void getUserBookStatus(int book_id) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("book_id", book_id);
        // Sent as a POST to the user-center status endpoint; success goes to
        // getUserBookStatusSuccess.
        HttpManager.getInstance().post("https://api.comic.example/ucenter/userBookStatus", requestParams.build(), new JsonCallback<UserBookStatusEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }

            @Override
            public void onData(UserBookStatusEntity data) {
                view.getUserBookStatusSuccess(data);
            }
        });

    }

    public void getChapterContent(Context context, int bookId, int chapterId) {
        // The key joins the URL, book id and chapter id with File.separator, exactly as in
        // ComicDetailEpisodePresenter; changing the key in only one presenter stops the two from
        // sharing entries. A hit reaches the view synchronously, with no request.
        ChapterContentEntity cached = (ChapterContentEntity) CacheManager.getInstance(context).getAsObject("http://api.comic.example/book/content/get" + File.separator + bookId + File.separator + chapterId);
        if (cached != null) {
            view.getBookContentSuccess(cached);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("book_id", bookId)
                .put("chapter_id", chapterId)
                .put("bookinfo", 1);
        // Unlike a cache hit, this result arrives later through the callback; bookinfo is sent as
        // 1 on every request.
        HttpManager.getInstance().post("https://api.comic.example/book/content/get", requestParams.build(), new JsonCallback<ChapterContentEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }

            @Override
            public void onData(ChapterContentEntity data) {
                view.getBookContentSuccess(data);
                // Stored only on success and after the view has the data, so errors are never
                // cached and a retry sends a new request.
                CacheManager.getInstance(context).put("http://api.comic.example/book/content/get" + File.separator + bookId + File.separator + chapterId, data);
            }
        });

    }


}
