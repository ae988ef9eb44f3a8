/*
 * Exposes a RelativeLayout container and a Titlebar as public final fields for layouts that
 * contain both. Subclasses such as TitleBarContentBinding pass the two views in from their mapped
 * arrays.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.brimero.chinacomic.widget.Titlebar;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final Titlebar titleBar;

    /**
     * The container comes before the title bar, and subclasses must pass them in that order.
     */
    protected TitleBarBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout rlContainer, Titlebar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.rlContainer = rlContainer;
        this.titleBar = titleBar;
    }
}
