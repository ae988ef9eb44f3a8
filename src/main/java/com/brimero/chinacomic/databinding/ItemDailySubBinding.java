package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for ItemDailySubBindingImpl. It exposes the cover, name, hot tag and update chapter views. The
 * parameter order differs from the slot numbers ItemDailySubBindingImpl uses.
 */
public abstract class ItemDailySubBinding extends ViewDataBinding {


    @NonNull
    public final ImageView coverView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView hotTagView;

    @NonNull
    public final TextView updateView;

    protected ItemDailySubBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iv_book_icon
        , TextView tv_book_name
        , TextView tv_hot_tag
        , TextView tv_update_chapter
        ) {
        super(bindingComponent, root, localFieldCount);
        this.coverView = iv_book_icon;
        this.nameView = tv_book_name;
        this.hotTagView = tv_hot_tag;
        this.updateView = tv_update_chapter;
    }
}
