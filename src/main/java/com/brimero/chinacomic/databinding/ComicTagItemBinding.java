package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of one recommend cell: the same views and variable 5 (the comic) as {@link ComicNameItemBinding}.
 */
public class ComicTagItemBinding extends ComicNameItemBinding {

    public ComicTagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
