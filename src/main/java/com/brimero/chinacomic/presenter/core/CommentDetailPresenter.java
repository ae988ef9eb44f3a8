/*
 * Loads the replies under one comment page by page, posts a reply to it and likes a comment,
 * reporting each result to a CommentView. Each method sends a single request through HttpManager
 * or CommentSaveRequest and maps the callback onto view methods. The list request also ends the
 * view's refresh or load-more state on both success and failure. No state is kept between calls
 * apart from the view held by BasePresenter.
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

public class CommentDetailPresenter extends BasePresenter<CommentView> {
    /**
     * Instantiates a new Base presenter.
     *
     * @param view the view
     */
    public CommentDetailPresenter(CommentView view) {
        super(view);
    }


    /**
     * 获取评论列表
     * @param commentId
     * @param page
     */
    public void getCommentList(int commentId, int page) {
        RequestParams param = new RequestParams();
        // page is sent as given and the page size is fixed at 20.
        param.put("comment_id", commentId).put("page", page).put("num", 20);
        HttpManager.getInstance().post("https://api.mangareader.example/comment/detail", param.build(), new JsonCallback<CommentListEntity>() {
            @Override
            public void onError(String errorCode) {
                view.responseFail(errorCode);
                // finishRefreshOrLoadMore runs after the result on both paths, so the view's
                // refresh or load-more state ends even when the request fails.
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
     * 回复评论
     * @param commentId 评论ID
     * @param chapterId  章节ID
     * @param bookId
     * @param conNum 楼层数
     * @param content 内容
     */
    public void postComment(int commentId, int chapterId, int bookId, int conNum, String content) {
        // Passes 3 as the first argument, followed by commentId, bookId, conNum, 0, content and
        // chapterId in that order. The dialog presenter passes 1 and the episode presenter passes
        // 2 in that first position; the meaning of each position is set by CommentSaveRequest.
        CommentSaveRequest.saveComment(3, commentId, bookId, conNum, 0, content, chapterId, new JsonCallback<CommentResponseEntity>() {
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
     * 评论点赞
     * @param commentId
     */
    public void commentAppraise(int commentId) {
        RequestParams param = new RequestParams();
        param.put("comment_id", commentId);
        // The like request is the same GET with only comment_id that EpisodeCommentsPresenter
        // sends, and the result goes to commentAppraiseSuccess.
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
