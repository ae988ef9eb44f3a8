/*
 * Gives code typed, non-null field access to four views of one layout (a title bar, a status
 * layout, a refresh layout and a recycler view), so nothing is looked up by id after inflation. A
 * concrete subclass finds the views and hands them in once through the protected constructor.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimero.chinacomic.widget.StatusLayout;
import com.brimero.chinacomic.widget.Titlebar;

import brimero.baselibrary.widget.RefreshLayout;

public abstract class ActivityHottestBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final Titlebar titleBar;

    /**
     * Each field keeps exactly the reference passed in.
     */
    protected ActivityHottestBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView recyclerView, RefreshLayout refreshLayout, StatusLayout statusLayout,
        Titlebar titleBar) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.titleBar = titleBar;
    }
}
