package com.brimero.chinacomic.bean;

import brimero.baselibrary.net.BaseEntity;

/**
 * Response of comment/save: the id of the new comment.
 */
public class CommentResponseEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int comment_id;

        public int getComment_id() {
            return comment_id;
        }
    }
}
