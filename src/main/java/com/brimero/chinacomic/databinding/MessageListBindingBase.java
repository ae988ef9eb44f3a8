/*
 * Holds the message screen's views as public final fields, assigned once by the subclass from the
 * mapped view array. The header views, welcome text, read icon and first-message text sit beside
 * the refresh layout and recycler view.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.widget.Titlebar;

import brimero.baselibrary.widget.RefreshLayout;

public abstract class MessageListBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivRead;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RecyclerView rvMessages;
    /**
     * Holds the title bar from titleBar, slot 1.
     */
    @NonNull
    public final Titlebar titlebar;
    @NonNull
    public final TextView tvFirstMessage;
    @NonNull
    public final TextView tvWelcome;

    /**
     * rvMessages is the RecyclerView and rlHeader is the RelativeLayout. Arguments come in
     * field-name order and must be non-null.
     */
    protected MessageListBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivRead, RefreshLayout refreshLayout, RelativeLayout rlHeader
        , RecyclerView rvMessages, Titlebar titlebar, TextView tvFirstMessage, TextView tvWelcome) {
        // The count of observed fields reaches ViewDataBinding before the views are stored.
        super(bindingComponent, root_, localFieldCount);
        this.ivRead = ivRead;
        this.refreshLayout = refreshLayout;
        this.rlHeader = rlHeader;
        this.rvMessages = rvMessages;
        this.titlebar = titlebar;
        this.tvFirstMessage = tvFirstMessage;
        this.tvWelcome = tvWelcome;
    }
}
