/*
 * Declares no view fields; it only passes the binding component, root view and local field count
 * to the base class.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SimpleBinding extends ViewDataBinding {
    protected SimpleBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
    ) {
        super(bindingComponent, root_, localFieldCount);
    }
}
