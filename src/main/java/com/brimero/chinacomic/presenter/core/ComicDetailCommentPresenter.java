/*
 * Pairs three comment requests with CommentView callbacks: loading a page of a book's comments,
 * posting a comment through CommentSaveRequest, and liking a comment. Each request reports failure
 * through responseFail. Each success has its own view method, so the view can tell the three
 * results apart.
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

public class ComicDetailCommentPresenter extends BasePresenter<CommentView> {

    public ComicDetailCommentPresenter(CommentView view) {
        super(view);
    }

    public void getCommentList(int bookId, int page) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("book_id", bookId)
                .put("page", page)
                .put("num", 20);
        // Pages hold 20 comments and the caller chooses the page number. Both outcomes call
        // finishRefreshOrLoadMore after delivering the result, so the list's refresh or load-more
        // state ends whether the request succeeds or fails.
        HttpManager.getInstance().post("https://api.comic.example/comment/book_list", requestParams.build(), new JsonCallback<CommentListEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
                view.finishRefreshOrLoadMore();
            }

            @Override
            public void onData(CommentListEntity data) {
                view.responseSuccess(data);
                view.finishRefreshOrLoadMore();
            }
        });
    }

    public void postComment(int bookId, String content) {

        // The fixed numeric arguments are passed to saveComment as they stand; only bookId and
        // content vary. Success goes to commentSuccess rather than responseSuccess.
        CommentSaveRequest.saveComment(1, 0, 0, bookId, 0, content, 0, new JsonCallback<CommentResponseEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }

            @Override
            public void onData(CommentResponseEntity data) {
                view.commentSuccess(data);
            }
        });
    }

    /**
     * 评论点赞
     */
    public void commentAppraise(int comment_id) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("comment_id", comment_id);
        // Sends the comment id as a GET; success goes to commentAppraiseSuccess.
        HttpManager.getInstance().get("https://api.comic.example/comment/like", requestParams.build(), new JsonCallback<CommonResponseEntity>() {
            @Override
            public void onError(String exception) {
                view.responseFail(exception);
            }

            @Override
            public void onData(CommonResponseEntity data) {
                view.commentAppraiseSuccess(data);
            }
        });

    }
}
