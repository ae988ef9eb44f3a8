/*
 * Keeps four final view references for a list screen: the list, its refresh and status containers,
 * and the title bar. ActivitySpendRecordBindingImpl fills them through the protected constructor
 * from its mapBindings slots, passing the arguments in field order rather than slot order.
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

/**
 * A titled list with refresh and status wrappers. All fields are final and non-null.
 */
public abstract class ActivitySpendRecordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final Titlebar titleBar;
    /**
     * Parameter order is fixed; every subclass passes views by position.
     */
    protected ActivitySpendRecordBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView recyclerView
        , RefreshLayout refreshLayout
        , StatusLayout statusLayout
        , Titlebar titleBar
    ) {
        // The super call must come first; localFieldCount passes through unchanged, and the Impl
        // passes 0 because it observes no fields.
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.titleBar = titleBar;
    }
}
