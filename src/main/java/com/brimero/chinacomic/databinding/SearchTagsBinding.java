/*
 * Gives callers final, typed references to an edit text, two flow tag layouts, two linear layouts,
 * a recycler view and a text view of one layout, assigned once by a subclass through the protected
 * constructor.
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

import com.brimero.chinacomic.widget.flowtaglayout.FlowTagLayout;

public abstract class SearchTagsBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final FlowTagLayout historyTags;
    @NonNull
    public final LinearLayout llHistorySearches;
    @NonNull
    public final LinearLayout llPopularSearches;
    @NonNull
    public final FlowTagLayout popularTags;
    @NonNull
    public final RecyclerView rlMatchBook;
    @NonNull
    public final TextView tvCancel;
    /**
     * Parameters are positional and pairs share a type: historyTags and popularTags are both
     * FlowTagLayout, and llHistorySearches and llPopularSearches are both LinearLayout, so
     * swapping either pair compiles but binds the wrong views.
     */
    protected SearchTagsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , EditText etSearch
        , FlowTagLayout historyTags
        , LinearLayout llHistorySearches
        , LinearLayout llPopularSearches
        , FlowTagLayout popularTags
        , RecyclerView rlMatchBook
        , TextView tvCancel
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.etSearch = etSearch;
        this.historyTags = historyTags;
        this.llHistorySearches = llHistorySearches;
        this.llPopularSearches = llPopularSearches;
        this.popularTags = popularTags;
        this.rlMatchBook = rlMatchBook;
        this.tvCancel = tvCancel;
    }
}
