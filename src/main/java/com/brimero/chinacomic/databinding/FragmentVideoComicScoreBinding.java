/*
 * Holds the score dialog's close image, rating bar and two text views as final fields assigned
 * once in the constructor. The subclass finds the views and passes them in this parameter order,
 * together with the count of observed fields for ViewDataBinding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class FragmentVideoComicScoreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView submitText;

    protected FragmentVideoComicScoreBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView closeImage
        , RatingBar ratingBar
        , TextView statusText
        , TextView submitText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closeImage;
        this.ratingBar = ratingBar;
        this.statusText = statusText;
        this.submitText = submitText;
    }
}
