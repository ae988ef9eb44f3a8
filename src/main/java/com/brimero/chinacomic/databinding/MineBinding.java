/*
 * Holds fourteen views of one layout as public final fields, so callers reach them directly
 * instead of looking them up by id. The abstract class only stores what it is given. A subclass
 * finds the views in the inflated layout and passes them to the constructor in the order its
 * parameters list them. It declares no variables and no binding logic of its own.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.widget.TextImageHorizontalView;

import brimero.baselibrary.widget.RefreshLayout;

/**
 * Views of the mine tab: the login header, the entry rows and the unread-message count.
 */
public abstract class MineBinding extends ViewDataBinding {

    /**
     * Each argument is stored unchanged in the field of the same name. Because the fields are
     * final, this constructor is the only place they are set, and a subclass cannot swap a view
     * later.
     */
    protected MineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivHeadIcon
        , TextImageHorizontalView llAboutUs
        , TextImageHorizontalView llCoins
        , TextImageHorizontalView llComments
        , TextImageHorizontalView llFeedback
        , LinearLayout llLoginHint
        , TextImageHorizontalView llSetting
        , RefreshLayout refreshLayout
        , RelativeLayout rlLogin
        , RelativeLayout rlMessages
        , View statusView
        , TextView tvNickname
        , TextView tvUnreadMessages
        , TextView tvDefaultName
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; the fields here do not read it.
        super(bindingComponent, root, localFieldCount);
        this.ivHeadIcon = ivHeadIcon;
        this.llAboutUs = llAboutUs;
        this.llCoins = llCoins;
        this.llComments = llComments;
        this.llFeedback = llFeedback;
        this.llLoginHint = llLoginHint;
        this.llSetting = llSetting;
        this.refreshLayout = refreshLayout;
        this.rlLogin = rlLogin;
        this.rlMessages = rlMessages;
        this.statusView = statusView;
        this.tvNickname = tvNickname;
        this.tvUnreadMessages = tvUnreadMessages;
        this.tvDefaultName = tvDefaultName;
    }
    @NonNull
    public final ImageView ivHeadIcon;
    @NonNull
    public final TextImageHorizontalView llAboutUs;
    @NonNull
    public final TextImageHorizontalView llCoins;
    @NonNull
    public final TextImageHorizontalView llComments;
    @NonNull
    public final TextImageHorizontalView llFeedback;
    @NonNull
    public final LinearLayout llLoginHint;
    @NonNull
    public final TextImageHorizontalView llSetting;
    /**
     * Typed as the base library's RefreshLayout, not the third-party RefreshLayout interface that
     * the fragments' listeners receive.
     */
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlLogin;
    @NonNull
    public final RelativeLayout rlMessages;
    @NonNull
    public final View statusView;
    @NonNull
    public final TextView tvNickname;
    /**
     * A plain TextView, so whoever shows the unread count sets its text and visibility.
     */
    @NonNull
    public final TextView tvUnreadMessages;
    @NonNull
    public final TextView tvDefaultName;
}
