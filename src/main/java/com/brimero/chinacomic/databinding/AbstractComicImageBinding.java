/*
 * Holds the two views of a comic image layout, an ImageView and the RelativeLayout around it, as
 * public final fields that a subclass supplies once through the protected constructor.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class AbstractComicImageBinding extends ViewDataBinding {


    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout rootLayout;

    protected AbstractComicImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView iv_comic
        , RelativeLayout rl_main
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = iv_comic;
        this.rootLayout = rl_main;
    }
}
