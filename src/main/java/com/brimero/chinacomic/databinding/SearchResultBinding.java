/*
 * Holds final, typed references to an edit text, a linear layout, a refresh layout, a recycler
 * view, a status layout and two text views of one layout, set once by a subclass through the
 * protected constructor so callers skip id lookups.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.widget.StatusLayout;

import brimero.baselibrary.widget.RefreshLayout;

public abstract class SearchResultBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rlResult;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvNoResult;
    /**
     * Arguments are positional: tvCancel and tvNoResult are both TextViews, so a swapped pair
     * still compiles but each field would hold the other view.
     */
    protected SearchResultBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , EditText etSearch
        , LinearLayout llSearch
        , RefreshLayout refreshLayout
        , RecyclerView rlResult
        , StatusLayout statusLayout
        , TextView tvCancel
        , TextView tvNoResult
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.etSearch = etSearch;
        this.llSearch = llSearch;
        this.refreshLayout = refreshLayout;
        this.rlResult = rlResult;
        this.statusLayout = statusLayout;
        this.tvCancel = tvCancel;
        this.tvNoResult = tvNoResult;
    }
}
