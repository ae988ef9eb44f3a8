/*
 * Callbacks for the chapter list screen: the chapter list arrives through BaseView, while
 * consumption results, appraisals and a chapter's content each have their own method.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.ChapterListEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.ConsumeEntity;

import brimero.baselibrary.base.mvp.view.BaseView;

public interface ChapterListView extends BaseView<ChapterListEntity> {
    void consumeSuccess(ConsumeEntity entity);

    void consumeFail(String msg);

    void appraiseSuccess(CommonResponseEntity entity);

    void getBookContentSuccess(ChapterContentEntity entity);
}
