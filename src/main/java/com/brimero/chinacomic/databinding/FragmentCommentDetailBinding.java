/*
 * Declares the typed view fields of the comment detail sheet and the comment field that the
 * implementation class binds into the header. The constructor stores each view reference once, so
 * every field is final and set before subclass code runs. The reply bar is a nested binding, not a
 * view. Registering it with setContainedBinding makes this binding its container, so the two
 * bindings are refreshed together.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.widget.EmptyView;
import com.brimero.chinacomic.widget.StatusLayout;

import brimero.baselibrary.widget.RefreshLayout;

/**
 * Views of the comment detail sheet: the header comment with its like and reply counters, the
 * reply list and the included reply bar. comment holds the bound header comment.
 */
public abstract class FragmentCommentDetailBinding extends ViewDataBinding {

    /**
     * Parameters follow name order rather than layout order; the implementation casts each one
     * from its slot. The implementation passes 1 as localFieldCount.
     */
    protected FragmentCommentDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView appraiseIcon
        , LinearLayout appraiseLayout
        , ImageView cancelButton
        , TextView commentCount
        , LinearLayout commentLayout
        , EmptyView emptyView
        , TextView episodeText
        , TextView likeCount
        , RecyclerView recyclerView
        , RefreshLayout refreshLayout
        , CommentPopBindingImpl replyInput
        , StatusLayout statusView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appraiseIcon = appraiseIcon;
        this.appraiseLayout = appraiseLayout;
        this.cancelButton = cancelButton;
        this.commentCount = commentCount;
        this.commentLayout = commentLayout;
        this.emptyView = emptyView;
        this.episodeText = episodeText;
        this.likeCount = likeCount;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.replyInput = replyInput;
        // Must come after replyInput is assigned, because it registers that field's value as the
        // contained binding.
        setContainedBinding(this.replyInput);
        this.statusView = statusView;
    }

    /**
     * Written by setComment in the implementation and read when bindings execute. A null value
     * leaves the header texts empty and both counters at "0".
     */
    protected CommentEntity comment;

    @NonNull
    public final ImageView appraiseIcon;
    @NonNull
    public final LinearLayout appraiseLayout;
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final TextView episodeText;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refreshLayout;
    /**
     * The binding of the included reply layout; its views are reached through its own fields.
     */
    @NonNull
    public final CommentPopBindingImpl replyInput;
    @NonNull
    public final StatusLayout statusView;
}
