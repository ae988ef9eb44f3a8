/*
 * Holds the views of the player's paid-episode overlay for data binding. Each is kept in a final
 * field set once by the constructor, which a subclass calls with the views it has found.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the paid-episode overlay of the player.
 */
public abstract class AbstractPaidLayoutBinding extends ViewDataBinding {

    /**
     * Six parameters share a type with another, the ImageView pair and four TextViews, so a
     * subclass passing them out of order would compile and bind the wrong views.
     */
    protected AbstractPaidLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivClosePaidLayout
        , ImageView ivPaidBack
        , LinearLayout llPrice
        , TextView tvChapterCoin
        , TextView tvChapterName
        , TextView tvLack
        , TextView tvMyCoin
        , TextView tvPurchase
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivClosePaidLayout = ivClosePaidLayout;
        this.ivPaidBack = ivPaidBack;
        this.llPrice = llPrice;
        this.tvChapterCoin = tvChapterCoin;
        this.tvChapterName = tvChapterName;
        this.tvLack = tvLack;
        this.tvMyCoin = tvMyCoin;
        this.tvPurchase = tvPurchase;
    }
    @NonNull
    public final ImageView ivClosePaidLayout;
    @NonNull
    public final ImageView ivPaidBack;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final TextView tvChapterCoin;
    @NonNull
    public final TextView tvChapterName;
    @NonNull
    public final TextView tvLack;
    @NonNull
    public final TextView tvMyCoin;
    @NonNull
    public final TextView tvPurchase;
}
