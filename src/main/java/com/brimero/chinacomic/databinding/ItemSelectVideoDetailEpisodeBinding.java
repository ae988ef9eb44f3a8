/*
 * Exposes an episode cell's VIP mark, name text and item container as public final fields, so code
 * outside the binding can reach each one directly; a subclass supplies them in the alphabetical
 * order of their names and the base binding receives the local field count.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one episode cell of the video detail: the sized cell, its VIP mark and the name.
 */
public abstract class ItemSelectVideoDetailEpisodeBinding extends ViewDataBinding {

    protected ItemSelectVideoDetailEpisodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivVip
        , TextView tvEpisodeName
        , RelativeLayout vItem
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivVip = ivVip;
        this.tvEpisodeName = tvEpisodeName;
        this.vItem = vItem;
    }
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final TextView tvEpisodeName;
    @NonNull
    public final RelativeLayout vItem;
}
