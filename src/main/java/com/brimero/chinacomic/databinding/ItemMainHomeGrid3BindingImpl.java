package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of one recommend cell: the same views and variable 5 (the comic) as {@link ItemMainHomeGrid2BindingImpl}.
 */
public class ItemMainHomeGrid3BindingImpl extends ItemMainHomeGrid2BindingImpl {

    public ItemMainHomeGrid3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
