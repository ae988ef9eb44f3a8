/*
 * Fetches and sends reader-screen data for a comic chapter and hands each result to the attached
 * ChapterContentView. Each public method builds a RequestParams, sends one GET or POST through the
 * shared HttpManager, and routes the JsonCallback's onData or onError to a matching view method.
 * Chapter content is the only data checked in CacheManager before the network and stored there
 * after a successful fetch. The calls keep no state of their own beyond the view held by
 * BasePresenter, so they can be issued in any order, and results arrive through the callbacks
 * rather than as return values.
 */
package com.brimero.chinacomic.presenter.core;

import com.brimero.chinacomic.bean.ChapterAppraiseStatusEntity;
import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.ConsumeEntity;
import com.brimero.chinacomic.presenter.BookCollector;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.view.ChapterContentView;

import java.io.File;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;
import brimero.baselibrary.util.CacheManager;

public class ComicReadPresenter extends BasePresenter<ChapterContentView> {
    /**
     * Instantiates a new Base presenter.
     *
     * @param view the view
     */
    public ComicReadPresenter(ChapterContentView view) {
        super(view);
    }

    /**
     * post 请求 获取章节内容，优先读取缓存
     * @param bookId
     * @param chapetId
     */
    public void getChapterContent(final int bookId, final int chapetId) {
        // The cache key is the content URL plus the book id and chapter id joined with
        // File.separator; with bookId 12 and chapetId 3 where the separator is '/', the key ends
        // in '/get/12/3'. A hit goes straight to responseSuccess and no request is sent, so this
        // method never refetches a chapter it has already cached.
        ChapterContentEntity chapterContentEntity = (ChapterContentEntity) CacheManager.getInstance(view.getContext()).getAsObject("http://api.mangareader.example/book/content/get" + File.separator + bookId + File.separator + chapetId);
        if (chapterContentEntity != null){
            view.responseSuccess(chapterContentEntity);
        } else {

            RequestParams param = new RequestParams();
            // The request carries the same two ids used in the cache key, plus a bookinfo value
            // that is always 1.
            param.put("book_id", bookId).put("chapter_id", chapetId).put("bookinfo", 1);
            HttpManager.getInstance().post("https://api.mangareader.example/book/content/get", param.build(), new JsonCallback<ChapterContentEntity>() {
                @Override
                public void onError(String errorCode) {
                    // Nothing is cached on failure, so the next call for the same book and chapter
                    // goes to the network again.
                    view.getBookContentFail(errorCode);
                }

                @Override
                public void onData(final ChapterContentEntity chapterContentEntity) {
                    // The view is updated before the entity is stored. The store must use exactly
                    // the key built for the lookup above, or later calls would never hit the
                    // cache; change both strings together.
                    view.responseSuccess(chapterContentEntity);
                    CacheManager.getInstance(view.getContext()).put("http://api.mangareader.example/book/content/get" + File.separator + bookId + File.separator + chapetId, chapterContentEntity);
                }
            });
        }
    }

    /**
     * 漫画收藏
     * @param bookId
     */
    public void collectBook(int bookId) {
        // Collecting goes through BookCollector instead of HttpManager directly. Success goes to
        // collectBookSuccess and failure to the shared responseFail.
        BookCollector.collect(bookId, new JsonCallback<CollectResponseEntity>() {

            @Override
            public void onData(CollectResponseEntity collectResponseEntity) {
                view.collectBookSuccess(collectResponseEntity);
            }

            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }
        });

    }

    /**
     * 章节 点赞
     * @param chapterId
     */
    public void addChapterLike(int chapterId) {
        RequestParams param = new RequestParams();
        param.put("chapter_id", chapterId);
        // Liking a chapter is a GET carrying only chapter_id, and the response entity is passed to
        // the view as received.
        HttpManager.getInstance().get("https://api.mangareader.example/book/chapterLike", param.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(CommonResponseEntity commonResponseEntity) {
                view.addChapterLikeSuccess(commonResponseEntity);
            }
        });
    }

    /**
     * 获取用户已收藏集合
     */
    public void getCollections() {
        // Nothing is put into the params before build, so the request names no book or chapter.
        HttpManager.getInstance().post("https://api.mangareader.example/home/collectBookList", new RequestParams().build(), new JsonCallback<ComicsEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(ComicsEntity comicsEntity) {
                view.getCollections(comicsEntity);
            }
        });
    }

    /**
     * 消费接口
     * @param bookId
     * @param chapterId
     */
    public void consume(int bookId, int chapterId) {
        RequestParams param = new RequestParams();
        param.put("book_id", bookId).put("chapter_id", chapterId);
        // Sends book_id and chapter_id as a GET.
        HttpManager.getInstance().get("https://api.mangareader.example/book/content/consume", param.build(), new JsonCallback<ConsumeEntity>() {
            @Override
            public void onError(String errorCode) {
                // Failures here use consumeFail rather than the shared responseFail, so the view
                // can handle them apart from the other errors.
                view.consumeFail(errorCode);
            }

            @Override
            public void onData(ConsumeEntity consumeEntity) {
                view.cosumeSuccess(consumeEntity);
            }
        });
    }

    /**
     * 查询章节是否点过赞
     * @param chapterId
     */
    public void getChapterAppaiseStatus(int chapterId) {
        RequestParams param = new RequestParams();
        param.put("chapter_id", chapterId);
        // Unlike the like request above, the status query is sent as a POST, with chapter_id as
        // its only parameter.
        HttpManager.getInstance().post("https://api.mangareader.example/book/chapterGoodStatus", param.build(), new JsonCallback<ChapterAppraiseStatusEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(ChapterAppraiseStatusEntity chapterAppraiseStatusEntity) {
                view.getChapterAppraiseStatusSuccess(chapterAppraiseStatusEntity);
            }
        });
    }

    /**
     * 记录用户的阅读记录
     * @param bookId
     * @param bookName
     * @param bookCn
     * @param chapterId
     * @param chapterName
     */
    public void postReadRecord(int bookId, String bookName, String bookCn, int chapterId, String chapterName) {
        RequestParams param = new RequestParams();
        // book_name_cn is filled from bookCn. All five values go into a single GET request.
        param.put("book_id", bookId).put("book_name", bookName).put("book_name_cn", bookCn)
        .put("chapter_id", chapterId).put("chapter_name", chapterName);
        HttpManager.getInstance().get("https://api.mangareader.example/ucenter/lookRecord", param.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(CommonResponseEntity commonResponseEntity) {
                view.postReadRecordSuccess(commonResponseEntity);
            }
        });
    }
}
