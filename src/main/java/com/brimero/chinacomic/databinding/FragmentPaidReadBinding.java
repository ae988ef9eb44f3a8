package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the two text views of the paid read dialog. The subclass looks them up, and passes 0 for
 * localFieldCount because nothing is observed.
 */
public abstract class FragmentPaidReadBinding extends ViewDataBinding {
    @NonNull
    public final TextView chargeText;
    @NonNull
    public final TextView episodeText;

    protected FragmentPaidReadBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView chargeText
        , TextView episodeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chargeText = chargeText;
        this.episodeText = episodeText;
    }
}
