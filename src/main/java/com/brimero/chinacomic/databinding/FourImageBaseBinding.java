/*
 * Holds four image views in fixed order, first through fourth, as public final fields. A concrete
 * binding supplies them from its mapped views, and they cannot be reassigned after construction.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class FourImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivFirst;
    @NonNull
    public final ImageView ivSecond;
    @NonNull
    public final ImageView ivThird;
    @NonNull
    public final ImageView ivFourth;

    /**
     * The parameters are stored in the order given, so a subclass must pass the images in that
     * same first-to-fourth order.
     */
    protected FourImageBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivFirst, ImageView ivSecond, ImageView ivThird, ImageView ivFourth) {
        super(bindingComponent, root, localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
    }
}
