/*
 * Callbacks for the chapter reading screen. Loaded chapter content arrives through BaseView,
 * alongside separate hooks for paid-consumption success and failure, appraise status, chapter
 * likes, content-load failure, read records, collecting and the collections list. getContext
 * supplies an Android Context to the caller.
 */
package com.brimero.chinacomic.view;

import android.content.Context;

import com.brimero.chinacomic.bean.ChapterAppraiseStatusEntity;
import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.ConsumeEntity;

import brimero.baselibrary.base.mvp.view.BaseView;

public interface ChapterContentView extends BaseView<ChapterContentEntity> {

    void cosumeSuccess(ConsumeEntity entity);

    void consumeFail(String s);

    void getChapterAppraiseStatusSuccess(ChapterAppraiseStatusEntity entity);

    void addChapterLikeSuccess(CommonResponseEntity entity);

    void getBookContentFail(String msg);

    void postReadRecordSuccess(CommonResponseEntity entity);

    Context getContext();

    void collectBookSuccess(CollectResponseEntity entity);

    void getCollections(ComicsEntity entity);
}
