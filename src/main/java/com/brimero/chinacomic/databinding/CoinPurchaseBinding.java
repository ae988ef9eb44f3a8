/*
 * Exposes a recycler view, refresh layout, status layout, title bar and two text views of one
 * layout as final fields, so callers reach them without id lookups. A subclass finds the views and
 * passes each one once to the protected constructor.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimero.chinacomic.widget.StatusLayout;
import com.brimero.chinacomic.widget.Titlebar;

import brimero.baselibrary.widget.RefreshLayout;

public abstract class CoinPurchaseBinding extends ViewDataBinding {
    /**
     * In the implementation this field is filled from the view with id recyclerView, and tvCoins
     * from tv_coin_num, so field names do not match every id.
     */
    @NonNull
    public final RecyclerView rvRecords;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final Titlebar titlebar;
    @NonNull
    public final TextView tvCoins;
    @NonNull
    public final TextView tvPurchase;
    /**
     * Subclasses pass the views by position. tvCoins and tvPurchase share a type, so swapping
     * them still compiles but binds the wrong views.
     */
    protected CoinPurchaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView rvRecords
        , RefreshLayout refreshLayout
        , StatusLayout statusLayout
        , Titlebar titlebar
        , TextView tvCoins
        , TextView tvPurchase
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvRecords = rvRecords;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.titlebar = titlebar;
        this.tvCoins = tvCoins;
        this.tvPurchase = tvPurchase;
    }
}
