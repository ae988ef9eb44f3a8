/*
 * Posts a new comment and reports either the created comment or the error code to a generic
 * BaseView typed on CommentResponseEntity. The single method delegates to
 * CommentSaveRequest.saveComment, forwards both callback outcomes to the view, and keeps no state
 * of its own.
 */
package com.brimero.chinacomic.presenter.core;

import com.brimero.chinacomic.bean.CommentResponseEntity;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.net.JsonCallback;

public class CommentDialogPresenter extends BasePresenter<BaseView<CommentResponseEntity>> {
    /**
     * Instantiates a new Base presenter.
     *
     * @param view the view
     */
    public CommentDialogPresenter(BaseView<CommentResponseEntity> view) {
        super(view);
    }

    /**
     * 发布评论
     * @param chapterId
     * @param content
     */
    public void postComment(int chapterId, String content) {
        // Passes 1 as the first argument, chapterId fourth and content sixth, with 0 in every
        // other position.
        CommentSaveRequest.saveComment(1, 0, 0, chapterId, 0, content, 0, new JsonCallback<CommentResponseEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(CommentResponseEntity commentResponseEntity) {
                view.responseSuccess(commentResponseEntity);
            }
        });
    }
}
