package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base for ItemDailyTabBindingImpl. It exposes the sub title root and its title text, both taken from
 * the constructor arguments.
 */
public abstract class ItemDailyTabBinding extends ViewDataBinding {


    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleView;

    protected ItemDailyTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rl_sub_title
        , TextView tv_title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rl_sub_title;
        this.titleView = tv_title;
    }
}
