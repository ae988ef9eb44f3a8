/*
 * Holds one comment or reply as plain fields, each with a getter and a setter, so it can be filled
 * from a response and then updated in place. Unlike most beans here it does not extend BaseEntity;
 * it is the element type of CommentListEntity's list.
 */
package com.brimero.chinacomic.bean;

import java.io.Serializable;

/**
 * One comment or reply. Serializable, because it travels in an intent or a bundle to the
 * comment thread.
 */
public class CommentEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field makes earlier serialized copies fail to deserialize.
     */
    private int comment_id;
    private int user_id;
    private int book_id;
    private String name;
    private String head_img;
    private String content;
    /**
     * create_at is kept as the text received; no date parsing or time zone handling happens here.
     */
    private String create_at;
    private String chapter_name;
    /**
     * like_num and comment_num are plain ints that their setters overwrite with whatever is
     * passed, so a caller changing like_status also owns keeping like_num in step with it.
     */
    private int like_num;
    private int comment_num;
    private int like_status;
    private String pname;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
