/*
 * Base class for an episode cell that holds two final views, the lock icon and the episode label,
 * set once from the constructor after ViewDataBinding receives the binding component, root and
 * field count.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one episode cell of the full-screen episode panel.
 */
public abstract class EpisodeItemBindingBase extends ViewDataBinding {

    /**
     * The parameters follow alphabetical field order, so ivLock comes before tvEpisode.
     */
    protected EpisodeItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivLock
        , TextView tvEpisode
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivLock = ivLock;
        this.tvEpisode = tvEpisode;
    }
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final TextView tvEpisode;
}
