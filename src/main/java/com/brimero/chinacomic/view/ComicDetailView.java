/*
 * Callbacks for the comic detail screen. Detail info arrives through BaseView; collecting,
 * popularity increases, chapter content and the user's status for the book each have their own
 * method. Load failures of the book info are reported separately.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.CollectResponseEntity;
import com.brimero.chinacomic.bean.ComicDetailInfoEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.UserBookStatusEntity;

import brimero.baselibrary.base.mvp.view.BaseView;

public interface ComicDetailView extends BaseView<ComicDetailInfoEntity> {
    void collectBookSuccess(CollectResponseEntity entity);

    void increaseBookPopularity(CommonResponseEntity entity);

    void getBookContentSuccess(ChapterContentEntity entity);

    void getUserBookStatusSuccess(UserBookStatusEntity entity);

    void getBookInfoFail(String error);
}
