/*
 * Holds the views of an episode cell, the downloaded mark, the lock mark, the episode container
 * and its text, as public final fields, which a subclass supplies in the alphabetical order of the
 * field names before the local field count goes to the base binding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one episode cell of the download-select grid.
 */
public abstract class ItemSelectEpisodeBinding extends ViewDataBinding {

    protected ItemSelectEpisodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivDownloaded
        , ImageView ivLock
        , LinearLayout llEpisode
        , TextView tvEpisode
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivDownloaded = ivDownloaded;
        this.ivLock = ivLock;
        this.llEpisode = llEpisode;
        this.tvEpisode = tvEpisode;
    }
    @NonNull
    public final ImageView ivDownloaded;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final LinearLayout llEpisode;
    @NonNull
    public final TextView tvEpisode;
}
