/*
 * Exposes the ten views of the home tab as public final fields, set once by the constructor. The
 * banner type comes from the com.youth.banner library and the refresh container from the base
 * library's RefreshLayout. The search box and the read-history bar are RelativeLayouts; the daily,
 * fresh and hottest entries and the module container are LinearLayouts.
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

import com.youth.banner.Banner;

import brimero.baselibrary.widget.RefreshLayout;

/**
 * Views of the home tab: the banner, the search box, the read-history bar, the daily, hottest and
 * fresh entries, and the container of the home modules.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Parameters follow name order rather than layout order, so each caller must pass views in
     * exactly this sequence.
     */
    protected FragmentHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Banner banner
        , ImageView closeIcon
        , LinearLayout dailyLayout
        , LinearLayout freshLayout
        , LinearLayout hottestLayout
        , LinearLayout moduleLayout
        , RelativeLayout readHistoryLayout
        , TextView readHistoryText
        , RefreshLayout refreshLayout
        , RelativeLayout searchLayout
    ) {
        // localFieldCount is handed straight to ViewDataBinding before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.closeIcon = closeIcon;
        this.dailyLayout = dailyLayout;
        this.freshLayout = freshLayout;
        this.hottestLayout = hottestLayout;
        this.moduleLayout = moduleLayout;
        this.readHistoryLayout = readHistoryLayout;
        this.readHistoryText = readHistoryText;
        this.refreshLayout = refreshLayout;
        this.searchLayout = searchLayout;
    }
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout dailyLayout;
    @NonNull
    public final LinearLayout freshLayout;
    @NonNull
    public final LinearLayout hottestLayout;
    /**
     * A container layout for the home modules, not a list view.
     */
    @NonNull
    public final LinearLayout moduleLayout;
    @NonNull
    public final RelativeLayout readHistoryLayout;
    @NonNull
    public final TextView readHistoryText;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout searchLayout;
}
