/*
 * Holds sixteen view references for one layout as public final fields, so callers reach the views
 * through the binding. The protected constructor is the only way to set them:
 * ActivitySelectDownloadEpisodesBindingImpl resolves each view by slot index from mapBindings and
 * passes it here, where it is stored once and never reassigned.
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

import com.brimero.chinacomic.widget.Titlebar;

/**
 * Views of the download-select screen: the sort row, the episode list and the bottom bar with
 * the select-all and download buttons and the counters.
 */
public abstract class ActivitySelectDownloadEpisodesBinding extends ViewDataBinding {

    /**
     * Parameters are positional, and several share a type (four LinearLayouts, six TextViews), so
     * swapping two of the same type still compiles but binds the wrong view; the subclass call
     * must list them in exactly this order.
     */
    protected ActivitySelectDownloadEpisodesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView downloadImage
        , ImageView selectImage
        , ImageView sortImage
        , View line
        , LinearLayout bottomLayout
        , LinearLayout downloadLayout
        , LinearLayout selectLayout
        , LinearLayout sortLayout
        , RecyclerView recyclerView
        , Titlebar titleBar
        , TextView coinText
        , TextView downloadText
        , TextView selectText
        , TextView selectNumText
        , TextView sortText
        , TextView totalText
    ) {
        // The super call must come first; localFieldCount is forwarded unchanged, and the Impl
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.downloadImage = downloadImage;
        this.selectImage = selectImage;
        this.sortImage = sortImage;
        this.line = line;
        this.bottomLayout = bottomLayout;
        this.downloadLayout = downloadLayout;
        this.selectLayout = selectLayout;
        this.sortLayout = sortLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.coinText = coinText;
        this.downloadText = downloadText;
        this.selectText = selectText;
        this.selectNumText = selectNumText;
        this.sortText = sortText;
        this.totalText = totalText;
    }
    /**
     * Fields are declared after the constructor, which Java allows; each final field is still
     * assigned exactly once there.
     */
    @NonNull
    public final ImageView downloadImage;
    @NonNull
    public final ImageView selectImage;
    @NonNull
    public final ImageView sortImage;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout downloadLayout;
    @NonNull
    public final LinearLayout selectLayout;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Titlebar titleBar;
    /**
     * Filled from the view with id tv_coins_num, not one named after this field.
     */
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final TextView selectText;
    @NonNull
    public final TextView selectNumText;
    @NonNull
    public final TextView sortText;
    /**
     * Filled from the view with id tv_total_episode.
     */
    @NonNull
    public final TextView totalText;
}
