/*
 * Holds the four views of a message row as public final fields, which a subclass hands in after
 * locating them in the inflated layout; the parameters follow the alphabetical order of the field
 * names, and the local field count goes straight to the base binding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one message row.
 */
public abstract class ItemMessageBinding extends ViewDataBinding {

    protected ItemMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivIcon
        , TextView tvContent
        , TextView tvTime
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
}
