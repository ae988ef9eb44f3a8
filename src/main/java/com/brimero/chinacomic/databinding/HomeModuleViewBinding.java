package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Base for HomeModuleViewBindingImpl. It exposes the list and its title view, which the subclass passes in
 * from the mapped slots.
 */
public abstract class HomeModuleViewBinding extends ViewDataBinding {


    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    protected HomeModuleViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
