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
 * Views of the comic detail screen, plus the binding of the included comment bar. Every field is
 * final and set only in this constructor, so a subclass must resolve all views before calling it.
 */
public abstract class ComicDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFollow;
    @NonNull
    public final MyJzvdStd jzPlayer;
    @NonNull
    public final LinearLayout llBookName;
    @NonNull
    public final CommentSendBaseBinding bottomCommentText;
    @NonNull
    public final LinearLayout llFollow;
    @NonNull
    public final LinearLayout llNoComment;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout llScore;
    @NonNull
    public final LinearLayout llStatus;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rlComment;
    @NonNull
    public final RecyclerView rlEpisode;
    @NonNull
    public final RecyclerView rlRecommend;
    @NonNull
    public final RecyclerView rlTags;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final TextView tvBookIntro;
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final TextView tvCopyRight;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvLikeNum;
    @NonNull
    public final TextView tvLoadStatus;
    @NonNull
    public final TextView tvNoComment;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTopComments;
    @NonNull
    public final TextView tvUpdateChapter;
    @NonNull
    public final TextView tvViewNum;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected ComicDetailBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivFollow, MyJzvdStd jzPlayer, LinearLayout llBookName, CommentSendBaseBinding bottomCommentText, LinearLayout llFollow, LinearLayout llNoComment, FrameLayout frameLayout, LinearLayout llScore, LinearLayout llStatus, RefreshLayout refreshLayout, RecyclerView rlComment, RecyclerView rlEpisode, RecyclerView rlRecommend, RecyclerView rlTags, NestedScrollView scrollView, StatusLayout statusLayout, TextView tvBookIntro, TextView tvBookName, TextView tvCopyRight, TextView tvFollow, TextView tvLikeNum, TextView tvLoadStatus, TextView tvNoComment, TextView tvScore, TextView tvTopComments, TextView tvUpdateChapter, TextView tvViewNum) {
        super(bindingComponent, root, localFieldCount);
        this.ivFollow = ivFollow;
        this.jzPlayer = jzPlayer;
        this.llBookName = llBookName;
        this.bottomCommentText = bottomCommentText;
        // Registers this binding as the container of the included one. The included binding's
        // rebind requests then go through this binding instead of being scheduled separately.
        setContainedBinding(this.bottomCommentText);
        this.llFollow = llFollow;
        this.llNoComment = llNoComment;
        this.frameLayout = frameLayout;
        this.llScore = llScore;
        this.llStatus = llStatus;
        this.refreshLayout = refreshLayout;
        this.rlComment = rlComment;
        this.rlEpisode = rlEpisode;
        this.rlRecommend = rlRecommend;
        this.rlTags = rlTags;
        this.scrollView = scrollView;
        this.statusLayout = statusLayout;
        this.tvBookIntro = tvBookIntro;
        this.tvBookName = tvBookName;
        this.tvCopyRight = tvCopyRight;
        this.tvFollow = tvFollow;
        this.tvLikeNum = tvLikeNum;
        this.tvLoadStatus = tvLoadStatus;
        this.tvNoComment = tvNoComment;
        this.tvScore = tvScore;
        this.tvTopComments = tvTopComments;
        this.tvUpdateChapter = tvUpdateChapter;
        this.tvViewNum = tvViewNum;
    }
}
