/*
 * Builds a comment-save request from seven values and sends it as GET. The caller's callback
 * handles the result, and the class holds no state.
 */
package com.brimero.chinacomic.presenter.core;

import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.util.RequestParams;

import brimero.baselibrary.net.HttpManager;
import brimero.baselibrary.net.JsonCallback;

public class CommentSaveRequest {
    /**
     * Every argument is sent as given, with no checks or defaults. For a top-level comment on a
     * book, postComment in the detail presenter passes type 1 and 0 for the parent comment, parent
     * user, chapter and comment ids.
     */
    public static void saveComment(int commentType, int parentCommentId, int parentUserId,
                                   int bookId, int chapterId, String content, int commentId,
                                   JsonCallback<CommentResponseEntity> jsonCallback) {
        RequestParams params = new RequestParams();
        params.put("comment_type", commentType)
                .put("parent_comment_id", parentCommentId)
                .put("parent_user_id", parentUserId)
                .put("book_id", bookId)
                .put("chapter_id", chapterId)
                .put("content", content)
                .put("comment_id", commentId);

        HttpManager.getInstance().get("https://api.comics.example/comment/save", params.build(), jsonCallback);
    }
}
