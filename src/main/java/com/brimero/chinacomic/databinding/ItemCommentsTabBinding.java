package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base for ItemCommentsTabBindingImpl. It exposes the title bar root and its title text, both taken from the
 * constructor arguments.
 */
public abstract class ItemCommentsTabBinding extends ViewDataBinding {


    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleView;

    protected ItemCommentsTabBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rl_title_bar
        , TextView tv_title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rl_title_bar;
        this.titleView = tv_title;
    }
}
