/*
 * Holds the views of the player's setting panel for data binding: the speed row, five speed items
 * and three quality items. Each is kept in a final field that is set once by the constructor a
 * subclass calls.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the player setting panel: the speed row and the quality items.
 */
public abstract class AbstractSpeedBinding extends ViewDataBinding {

    /**
     * Same-typed items are told apart only by position: tvQuality1 to tvQuality3 come before
     * tvSpeed1 to tvSpeed5, so a subclass passing them out of order would compile and mislabel the
     * views.
     */
    protected AbstractSpeedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout llSpeed
        , TextView tvQuality1
        , TextView tvQuality2
        , TextView tvQuality3
        , TextView tvSpeed1
        , TextView tvSpeed2
        , TextView tvSpeed3
        , TextView tvSpeed4
        , TextView tvSpeed5
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llSpeed = llSpeed;
        this.tvQuality1 = tvQuality1;
        this.tvQuality2 = tvQuality2;
        this.tvQuality3 = tvQuality3;
        this.tvSpeed1 = tvSpeed1;
        this.tvSpeed2 = tvSpeed2;
        this.tvSpeed3 = tvSpeed3;
        this.tvSpeed4 = tvSpeed4;
        this.tvSpeed5 = tvSpeed5;
    }
    @NonNull
    public final LinearLayout llSpeed;
    @NonNull
    public final TextView tvQuality1;
    @NonNull
    public final TextView tvQuality2;
    @NonNull
    public final TextView tvQuality3;
    @NonNull
    public final TextView tvSpeed1;
    @NonNull
    public final TextView tvSpeed2;
    @NonNull
    public final TextView tvSpeed3;
    @NonNull
    public final TextView tvSpeed4;
    @NonNull
    public final TextView tvSpeed5;
}
