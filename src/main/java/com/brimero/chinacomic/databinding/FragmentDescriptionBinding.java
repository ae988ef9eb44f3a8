/*
 * Exposes the eight views of the description tab as public final fields, set once by the
 * constructor. The layout declares no data variable, so no view here is filled from bound data.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the description tab of the comic detail: update days, intro, copyright, counters, the
 * score row and the recommend grid.
 */
public abstract class FragmentDescriptionBinding extends ViewDataBinding {

    protected FragmentDescriptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout llScore
        , RecyclerView recyclerView
        , TextView tvBrowseNum
        , TextView tvCopyright
        , TextView tvIntro
        , TextView tvLikeNum
        , TextView tvScore
        , TextView tvUpdateDay
    ) {
        // Each field is assigned from the matching parameter, in the order the implementation
        // passes them.
        super(bindingComponent, root, localFieldCount);
        this.llScore = llScore;
        this.recyclerView = recyclerView;
        this.tvBrowseNum = tvBrowseNum;
        this.tvCopyright = tvCopyright;
        this.tvIntro = tvIntro;
        this.tvLikeNum = tvLikeNum;
        this.tvScore = tvScore;
        this.tvUpdateDay = tvUpdateDay;
    }
    @NonNull
    public final LinearLayout llScore;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The implementation maps this field from the tv_view_num id.
     */
    @NonNull
    public final TextView tvBrowseNum;
    @NonNull
    public final TextView tvCopyright;
    /**
     * The implementation maps this field from the tv_book_intro id.
     */
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvLikeNum;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvUpdateDay;
}
