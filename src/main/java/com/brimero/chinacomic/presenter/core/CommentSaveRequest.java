package com.brimero.chinacomic.presenter.core;

import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class CommentSaveRequest {
    public static void saveComment(int commentType, int parentCommentId, int parentUserId,
                                   int bookId, int chapterId, String content, int commentId,
                                   JsonCallback<CommentResponseEntity> jsonCallback) {
        RequestParams params = new RequestParams();
        params.add("comment_type", commentType)
                .add("parent_comment_id", parentCommentId)
                .add("parent_user_id", parentUserId)
                .add("book_id", bookId)
                .add("chapter_id", chapterId)
                .add("content", content)
                .add("comment_id", commentId);

        HttpManager.getInstance().get("http://api.comics.example/comment/save", params.toMap(), jsonCallback);
    }
}
