/*
 * Holds the close image and RecyclerView of an image list layout as final fields that the subclass
 * fills once at construction, in that parameter order, together with the observed-field count
 * handed to ViewDataBinding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RecyclerView recyclerView;

    protected ImageRecyclerBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView closeImage
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
    }
}
