/*
 * Holds the share dialog's two share images and its cancel label as final fields assigned once in
 * the constructor; the subclass supplies them in this parameter order, together with the
 * observed-field count for ViewDataBinding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ShareDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView facebookImage;
    @NonNull
    public final ImageView twitterImage;
    @NonNull
    public final TextView cancelText;

    protected ShareDialogBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView facebookImage
        , ImageView twitterImage
        , TextView cancelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.facebookImage = facebookImage;
        this.twitterImage = twitterImage;
        this.cancelText = cancelText;
    }
}
