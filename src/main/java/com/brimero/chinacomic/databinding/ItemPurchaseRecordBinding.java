/*
 * Holds the three text views of a purchase record row, for coin amount, pay type and update time,
 * as public final fields, given by a subclass in the alphabetical order of their names and passed
 * on with the local field count to the base binding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Views of one purchase record row.
 */
public abstract class ItemPurchaseRecordBinding extends ViewDataBinding {

    protected ItemPurchaseRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvCoin
        , TextView tvPayType
        , TextView tvUpdateAt
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvCoin = tvCoin;
        this.tvPayType = tvPayType;
        this.tvUpdateAt = tvUpdateAt;
    }
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvPayType;
    @NonNull
    public final TextView tvUpdateAt;
}
