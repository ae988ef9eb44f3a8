/*
 * Exposes a download row's ProgressBar and two TextViews, one for the episode and one for the
 * size, as public final fields. A subclass passes them in once through the protected constructor,
 * which forwards the other arguments to ViewDataBinding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class AbstractDownloadProgressBinding extends ViewDataBinding {


    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView episodeView;

    @NonNull
    public final TextView sizeView;

    protected AbstractDownloadProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
        , TextView tv_episode
        , TextView tv_size
        ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.episodeView = tv_episode;
        this.sizeView = tv_size;
    }
}
