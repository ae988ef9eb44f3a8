/*
 * Holds the 25 views of the comic detail screen for data binding. ActivityComicDetailBindingImpl
 * looks them up by id into a slot array and passes each slot to this constructor, which stores
 * them in final fields the screen uses directly. No field changes after construction. Several
 * field names differ from the view ids they are bound to, as noted at those fields.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.widget.StatusLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Views of the comic detail screen: the collapsing header with the blurred and the small cover,
 * the toolbar row, the tabs with their pager, and the read and comment bars at the bottom.
 */
public abstract class ActivityComicDetailBinding extends ViewDataBinding {

    /**
     * The parameter order must match the casts in ActivityComicDetailBindingImpl: appBarLayout
     * takes slot 1 and viewPager takes slot 17. Eight ImageViews and three TextViews share types,
     * so a reorder among them would compile but bind the wrong view.
     */
    protected ActivityComicDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout
        , CollapsingToolbarLayout headerLayout
        , EditText etComment
        , ImageView ivBack
        , ImageView ivBlurCover
        , ImageView ivCollect
        , ImageView ivDownload
        , ImageView ivHeadCollect
        , ImageView ivHeadDownload
        , ImageView ivSend
        , ImageView ivCover
        , LinearLayout commentBar
        , LinearLayout readBar
        , AutoRelativeLayout topTitleLayout
        , RelativeLayout rootLayout
        , RecyclerView tagRecyclerView
        , AutoRelativeLayout toolbarLayout
        , StatusLayout statusLayout
        , View statusBarView
        , TabLayout tabLayout
        , Toolbar toolbar
        , TextView tvReadToChapter
        , TextView tvRead
        , TextView tvTitle
        , ViewPager viewPager
    ) {
        // ActivityComicDetailBindingImpl passes 0 here, as its layout has no local fields to
        // observe.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.etComment = etComment;
        this.ivBack = ivBack;
        this.ivBlurCover = ivBlurCover;
        this.ivCollect = ivCollect;
        this.ivDownload = ivDownload;
        this.ivHeadCollect = ivHeadCollect;
        this.ivHeadDownload = ivHeadDownload;
        this.ivSend = ivSend;
        this.ivCover = ivCover;
        this.commentBar = commentBar;
        this.readBar = readBar;
        this.topTitleLayout = topTitleLayout;
        // The root view itself; the subclass clears its tag once this constructor returns.
        this.rootLayout = rootLayout;
        this.tagRecyclerView = tagRecyclerView;
        this.toolbarLayout = toolbarLayout;
        this.statusLayout = statusLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvReadToChapter = tvReadToChapter;
        this.tvRead = tvRead;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout headerLayout;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final ImageView ivBack;
    /**
     * Bound to the view with id iv_book_icon, while ivCover below is bound to iv_small_book_icon.
     */
    @NonNull
    public final ImageView ivBlurCover;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivHeadCollect;
    @NonNull
    public final ImageView ivHeadDownload;
    @NonNull
    public final ImageView ivSend;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout commentBar;
    @NonNull
    public final LinearLayout readBar;
    /**
     * Bound to the view with id rl_collection; toolbarLayout is the one with id rl_title.
     */
    @NonNull
    public final AutoRelativeLayout topTitleLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bound to the view with id rl_tags.
     */
    @NonNull
    public final RecyclerView tagRecyclerView;
    @NonNull
    public final AutoRelativeLayout toolbarLayout;
    @NonNull
    public final StatusLayout statusLayout;
    /**
     * Bound to the view with id status_view; statusLayout is the one with id status_layout.
     */
    @NonNull
    public final View statusBarView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Bound to the view with id tv_chapter_name.
     */
    @NonNull
    public final TextView tvReadToChapter;
    @NonNull
    public final TextView tvRead;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewPager;
}
