/*
 * Holds the five views of the episodes tab as public final fields set once by the constructor. The
 * sort row is exposed as three fields, its container, icon and text, next to the episode list and
 * the total count text.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the episodes tab: the sort row, the total count and the episode list.
 */
public abstract class FragmentEpisodesBinding extends ViewDataBinding {

    /**
     * Parameters follow name order rather than layout order; the caller casts each view from its
     * slot.
     */
    protected FragmentEpisodesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , ImageView sortIcon
        , LinearLayout sortLayout
        , TextView sortText
        , TextView totalEpisodeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.sortIcon = sortIcon;
        this.sortLayout = sortLayout;
        this.sortText = sortText;
        this.totalEpisodeText = totalEpisodeText;
    }
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView sortIcon;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final TextView sortText;
    @NonNull
    public final TextView totalEpisodeText;
}
