/*
 * Holds the four text views of a coin product row as public final fields so code outside the
 * binding can write amounts and price straight into them. A subclass passes them in the
 * alphabetical order of the field names: coin amount, discount, price, then the original amount.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Views of one coin product row: coin amount, price and the original and discount amounts.
 */
public abstract class ItemPurchaseActivityBinding extends ViewDataBinding {

    protected ItemPurchaseActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvCoinNum
        , TextView tvDiscountCoin
        , TextView tvPrice
        , TextView tvPrimeCoin
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvCoinNum = tvCoinNum;
        this.tvDiscountCoin = tvDiscountCoin;
        this.tvPrice = tvPrice;
        this.tvPrimeCoin = tvPrimeCoin;
    }
    @NonNull
    public final TextView tvCoinNum;
    @NonNull
    public final TextView tvDiscountCoin;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPrimeCoin;
}
