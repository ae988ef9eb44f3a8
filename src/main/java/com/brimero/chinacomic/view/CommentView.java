/*
 * Callbacks for a refreshable comment list that also reports the results of posting a comment and
 * of appraising one.
 */
package com.brimero.chinacomic.view;

import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;

import brimero.baselibrary.base.mvp.view.RefreshView;

public interface CommentView extends RefreshView<CommentListEntity> {

    void commentSuccess(CommentResponseEntity entity);

    void commentAppraiseSuccess(CommonResponseEntity entity);
}
