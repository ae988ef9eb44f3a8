/*
 * Loads the comments the user follows, twenty per page, and lets the user like a comment,
 * reporting both to a CommentAppraiseView. The list request posts page and num, and its callbacks
 * report and then call finishRefreshOrLoadMore on either outcome. The like request sends
 * comment_id over GET and reports success through commentAppraiseSuccess. Its failure shares
 * responseFail with the list request, so the view receives errors from both requests through one
 * method.
 */
package com.brimero.chinacomic.presenter.mine;

import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.view.CommentAppraiseView;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.base.mvp.presenter.BasePresenter;
import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

/**
 * 我关注的评论列表
 */
public class MyAttendedCommentsPresenter extends BasePresenter<CommentAppraiseView> {

    public MyAttendedCommentsPresenter(CommentAppraiseView view) {
        super(view);
    }

    /**
     * 获取我关注的评论列表
     * @param page 第几页
     */
    public void getCommentList(int page){
        RequestParams requestParamsBuild = new RequestParams();
        // num is fixed at 20, the same page size the other paged requests in this package send.
        requestParamsBuild.put("page", page)
                .put("num", 20);

        HttpManager.getInstance().post("https://api.comic.example/comment/user_attended",
                requestParamsBuild.build(), new JsonCallback<CommentListEntity>(){

                    @Override
                    public void onError(String msg) {
                        view.responseFail(msg);
                        // The loading state is ended even on failure, so a failed page load does
                        // not leave the list waiting.
                        view.finishRefreshOrLoadMore();
                    }

                    @Override
                    public void onData(CommentListEntity data) {
                        view.responseSuccess(data);
                        // finishRefreshOrLoadMore follows responseSuccess so the view holds the
                        // new page before the loading state ends.
                        view.finishRefreshOrLoadMore();
                    }
                });
    }

    /**
     * 评论点赞
     * @param commentId 评论Id
     */
    public void commentAppraise(int commentId){
        RequestParams requestParamsBuild = new RequestParams();
        // The comment id goes under the key comment_id, with no other parameters.
        requestParamsBuild.put("comment_id", commentId);

        HttpManager.getInstance().get("https://api.comic.example/comment/like",
                requestParamsBuild.build(), new JsonCallback<CommonResponseEntity>(){

                    @Override
                    public void onError(String msg) {
                        // Unlike the list callbacks, the like callbacks do not call
                        // finishRefreshOrLoadMore.
                        view.responseFail(msg);
                    }

                    @Override
                    public void onData(CommonResponseEntity data) {
                        view.commentAppraiseSuccess(data);
                    }
                });
    }
}
