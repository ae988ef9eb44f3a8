/*
 * Holds twenty-seven public final references for the video comic detail layout: twenty-six views
 * and one nested binding for an included layout. ActivityVideoComicDetailBindingImpl resolves them
 * from its 28-slot mapBindings array and passes them to the protected constructor, which stores
 * each one and registers the nested binding as contained. The Impl then forwards invalidateAll,
 * hasPendingBindings and executeBindings to that nested binding, so both refresh together in one
 * pass.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.player.MyJzvdStd;
import com.brimero.chinacomic.widget.StatusLayout;

import brimero.baselibrary.widget.RefreshLayout;

/**
 * Views of the video comic detail screen, plus the binding of the included comment bar. Every field is
 * final and set only in this constructor, so a subclass must resolve all views before calling it.
 */
public abstract class ActivityVideoComicDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFollow;
    @NonNull
    public final MyJzvdStd videoPlayer;
    @NonNull
    public final LinearLayout llBookName;
    /**
     * Holds a binding rather than a view, so it can be invalidated, checked and executed alongside
     * this one.
     */
    @NonNull
    public final CommentSendBaseBinding layoutCommentInput;
    @NonNull
    public final LinearLayout llFollow;
    /**
     * Filled from the view with id ll_no_comment.
     */
    @NonNull
    public final LinearLayout emptyCommentView;
    /**
     * Filled from slot 0, the outermost view; the Impl clears its tag only after this constructor
     * has returned.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout llScore;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final RecyclerView rvEpisode;
    @NonNull
    public final RecyclerView rvRecommend;
    /**
     * Filled from the view with id rl_tags, just as rvComment, rvEpisode and rvRecommend come from
     * rl_comment, rl_episode and rl_recommend; field names and id names differ.
     */
    @NonNull
    public final RecyclerView rvTag;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final TextView tvCopyright;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvLikeNum;
    /**
     * Filled from the view with id tv_load_status, not one named after this field.
     */
    @NonNull
    public final TextView tvUpdateDays;
    @NonNull
    public final TextView tvNoComment;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTopComments;
    @NonNull
    public final TextView tvUpdateChapter;
    /**
     * Filled from the view with id tv_view_num.
     */
    @NonNull
    public final TextView tvBrowseNum;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected ActivityVideoComicDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivFollow, MyJzvdStd videoPlayer, LinearLayout llBookName, CommentSendBaseBinding layoutCommentInput, LinearLayout llFollow, LinearLayout emptyCommentView, FrameLayout frameLayout, LinearLayout llScore, LinearLayout llStatus, RefreshLayout refreshLayout, RecyclerView rvComment, RecyclerView rvEpisode, RecyclerView rvRecommend, RecyclerView rvTag, NestedScrollView scrollView, StatusLayout statusLayout, TextView tvIntro, TextView tvBookName, TextView tvCopyright, TextView tvFollow, TextView tvLikeNum, TextView tvUpdateDays, TextView tvNoComment, TextView tvScore, TextView tvTopComments, TextView tvUpdateChapter, TextView tvBrowseNum) {
        // Must run before the field stores; the Impl passes 1 here, while the other bindings pass
        // 0.
        super(bindingComponent, root, localFieldCount);
        this.ivFollow = ivFollow;
        this.videoPlayer = videoPlayer;
        this.llBookName = llBookName;
        // The nested binding must be stored before setContainedBinding reads this field on the
        // next line.
        this.layoutCommentInput = layoutCommentInput;
        // Registers this binding as the container of the included one. The included binding's
        // rebind requests then go through this binding instead of being scheduled separately.
        setContainedBinding(this.layoutCommentInput);
        this.llFollow = llFollow;
        this.emptyCommentView = emptyCommentView;
        this.frameLayout = frameLayout;
        this.llScore = llScore;
        this.llStatus = llStatus;
        this.refreshLayout = refreshLayout;
        this.rvComment = rvComment;
        this.rvEpisode = rvEpisode;
        this.rvRecommend = rvRecommend;
        this.rvTag = rvTag;
        this.scrollView = scrollView;
        this.statusLayout = statusLayout;
        this.tvIntro = tvIntro;
        this.tvBookName = tvBookName;
        this.tvCopyright = tvCopyright;
        this.tvFollow = tvFollow;
        this.tvLikeNum = tvLikeNum;
        this.tvUpdateDays = tvUpdateDays;
        this.tvNoComment = tvNoComment;
        this.tvScore = tvScore;
        this.tvTopComments = tvTopComments;
        this.tvUpdateChapter = tvUpdateChapter;
        this.tvBrowseNum = tvBrowseNum;
    }
}
