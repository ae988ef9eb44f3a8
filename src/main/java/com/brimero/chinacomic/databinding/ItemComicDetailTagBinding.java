package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Base for ItemComicDetailTagBindingImpl. It holds one TextView and the text value that the subclass applies to it
 * on each bind.
 */
public abstract class ItemComicDetailTagBinding extends ViewDataBinding {


    @NonNull
    public final TextView textView;

    protected String text;

    protected ItemComicDetailTagBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tv_text
        ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = tv_text;
    }
}
