/*
 * Callbacks for a refreshable comment list that also reports the result of appraising a comment.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;

import brimero.baselibrary.base.mvp.view.RefreshView;

public interface CommentAppraiseView extends RefreshView<CommentListEntity> {

    void commentAppraiseSuccess(CommonResponseEntity entity);
}
