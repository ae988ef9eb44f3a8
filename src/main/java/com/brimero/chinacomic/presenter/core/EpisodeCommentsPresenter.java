/*
 * Lists a chapter's comments page by page, posts a comment on a chapter and likes a comment,
 * reporting each outcome to a CommentView. Requests go through HttpManager or CommentSaveRequest,
 * and each callback maps onto one or two view methods. The list call also closes the view's
 * refresh or load-more state whether it succeeds or fails. The presenter holds nothing besides the
 * view from BasePresenter.
 */
package com.brimero.chinacomic.presenter.core;

import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.util.RequestParams;
import com.brimero.chinacomic.view.CommentView;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class EpisodeCommentsPresenter extends BasePresenter<CommentView> {
    /**
     * Instantiates a new Base presenter.
     *
     * @param view the view
     */
    public EpisodeCommentsPresenter(CommentView view) {
        super(view);
    }

    /**
     * 获取章节评论列表
     * @param bookId
     * @param chapterId
     * @param page
     */
    public void getCommentList(int bookId, int chapterId, int page) {
        RequestParams param = new RequestParams();
        // page is sent as given and the page size is fixed at 20, the same size as the comment
        // detail list.
        param.put("book_id", bookId).put("chapter_id", chapterId).put("page", page).put("num", 20);
        HttpManager.getInstance().post("https://api.mangareader.example/comment/chapter_list", param.build(), new JsonCallback<CommentListEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
                // Ending the refresh or load-more state on the error path as well keeps the view
                // from waiting on a request that has already failed.
                view.finishRefreshOrLoadMore();
            }

            @Override
            public void onData(CommentListEntity commentListEntity) {
                view.responseSuccess(commentListEntity);
                view.finishRefreshOrLoadMore();
            }
        });
    }

    /**
     * 发布评论
     * @param bookId
     * @param chapterId
     * @param content
     */
    public void postComment(int bookId, int chapterId, String content) {
        // Uses 2 as the first argument, with bookId fourth, chapterId fifth, content sixth and 0
        // in the remaining positions. Success goes to commentSuccess and failure to responseFail.
        CommentSaveRequest.saveComment(2, 0, 0, bookId, chapterId, content, 0, new JsonCallback<CommentResponseEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(CommentResponseEntity commentResponseEntity) {
                view.commentSuccess(commentResponseEntity);
            }
        });
    }

    /**
     * 点赞评论
     * @param commentId
     */
    public void commentAppraise(int commentId) {
        RequestParams param = new RequestParams();
        param.put("comment_id", commentId);
        // Same GET with only comment_id as in CommentDetailPresenter.
        HttpManager.getInstance().get("https://api.mangareader.example/comment/like", param.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
            }

            @Override
            public void onData(CommonResponseEntity commonResponseEntity) {
                view.commentAppraiseSuccess(commonResponseEntity);
            }
        });
    }
}
