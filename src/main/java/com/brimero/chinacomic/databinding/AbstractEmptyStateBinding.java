/*
 * Holds the two state views of a layout, an EmptyView and a NoNetworkView, as public final fields.
 * A subclass constructor fills them once, after the base data-binding class has recorded the root
 * view and the local field count.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.brimero.chinacomic.widget.EmptyView;
import com.brimero.chinacomic.widget.NoNetworkView;

public abstract class AbstractEmptyStateBinding extends ViewDataBinding {

    protected AbstractEmptyStateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EmptyView emptyView
        , NoNetworkView noNetworkView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.noNetworkView = noNetworkView;
    }
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final NoNetworkView noNetworkView;
}
