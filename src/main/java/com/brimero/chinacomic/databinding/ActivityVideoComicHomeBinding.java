/*
 * Gives the video comic home screen typed final fields for its banner, close icon, content and
 * module containers, refresh layout, search and read-history rows and history label, so callers
 * reach them without id lookups. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;

import brimero.baselibrary.widget.RefreshLayout;

/**
 * Views of the video comic home layout. A subclass resolves them and assigns them once in the constructor; all
 * must be non-null.
 */
public abstract class ActivityVideoComicHomeBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llModule;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlReadHistory;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final TextView tvReadHistory;

    /**
     * View parameters follow the alphabetical order of the field names, not the layout order. The
     * two LinearLayouts and the two RelativeLayouts come in same-type pairs, so a swapped argument
     * still compiles and quietly binds the wrong view.
     */
    protected ActivityVideoComicHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, Banner banner, ImageView ivClose, LinearLayout llContent, LinearLayout llModule, RefreshLayout refreshLayout, RelativeLayout rlReadHistory, RelativeLayout rlSearch, TextView tvReadHistory) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.llModule = llModule;
        this.refreshLayout = refreshLayout;
        this.rlReadHistory = rlReadHistory;
        this.rlSearch = rlSearch;
        this.tvReadHistory = tvReadHistory;
    }
}
