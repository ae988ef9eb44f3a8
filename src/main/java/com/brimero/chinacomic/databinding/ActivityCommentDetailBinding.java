/*
 * Abstract base binding for the comment detail screen. It holds the commenter's head image, name,
 * text, counts and actions, the reply list with its refresh layout, and an included bottom input
 * binding, each in a public final field. It also keeps the CommentEntity that a subclass binds
 * into those views.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.widget.ExpandableTextView;
import com.brimero.chinacomic.widget.Titlebar;

import brimero.baselibrary.widget.RefreshLayout;

public abstract class ActivityCommentDetailBinding extends ViewDataBinding {

    /**
     * The comment shown on screen. The subclass setter stores it and marks it dirty, and it is
     * read when bindings execute.
     */
    protected CommentEntity comment;

    /**
     * Every view arrives already looked up by the subclass and is stored once; localFieldCount
     * goes to ViewDataBinding.
     */
    protected ActivityCommentDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView appraiseIcon
        , ImageView headImage
        , LinearLayout appraiseLayout
        , CommentInputBaseBinding bottomCommentLayout
        , LinearLayout reportLayout
        , RecyclerView recyclerView
        , RefreshLayout refreshLayout
        , RelativeLayout topCommentLayout
        
        , Titlebar titleBar
        , TextView likeCount
        , TextView commentCount
        , ExpandableTextView contentText
        , TextView episodeText
        , TextView totalReplyText
        , TextView userName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appraiseIcon = appraiseIcon;
        this.headImage = headImage;
        this.appraiseLayout = appraiseLayout;
        this.bottomCommentLayout = bottomCommentLayout;
        // The bottom input is the only included binding, so it is the only one registered as
        // contained.
        setContainedBinding(this.bottomCommentLayout);
        this.reportLayout = reportLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topCommentLayout = topCommentLayout;
        
        this.titleBar = titleBar;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.contentText = contentText;
        this.episodeText = episodeText;
        this.totalReplyText = totalReplyText;
        this.userName = userName;
    }
    @NonNull
    public final ImageView appraiseIcon;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final LinearLayout appraiseLayout;
    @NonNull
    public final CommentInputBaseBinding bottomCommentLayout;
    @NonNull
    public final LinearLayout reportLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout topCommentLayout;
    
    @NonNull
    public final Titlebar titleBar;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final TextView commentCount;
    /**
     * The comment text uses ExpandableTextView rather than a plain TextView, but it is still
     * filled through the standard text setter.
     */
    @NonNull
    public final ExpandableTextView contentText;
    @NonNull
    public final TextView episodeText;
    @NonNull
    public final TextView totalReplyText;
    @NonNull
    public final TextView userName;

}
