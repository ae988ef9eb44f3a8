/*
 * Holds the close icon and the two text views of the player's recent-play bar in final fields that
 * a subclass fills through the constructor.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the recent-play bar of the player.
 */
public abstract class AbstractPlayBarBinding extends ViewDataBinding {

    /**
     * The two TextViews are told apart only by position here.
     */
    protected AbstractPlayBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivClose
        , TextView tvContinuePlay
        , TextView tvRecentPlay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.tvContinuePlay = tvContinuePlay;
        this.tvRecentPlay = tvRecentPlay;
    }
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvContinuePlay;
    @NonNull
    public final TextView tvRecentPlay;
}
