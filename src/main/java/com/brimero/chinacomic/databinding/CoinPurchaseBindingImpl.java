/*
 * Builds the binding in two steps: the public constructor has the data-binding library collect the
 * inflated views into a seven-slot array by the id table, and the private constructor casts each
 * slot and hands it to CoinPurchaseBinding in that class's parameter order. No variables or
 * observed fields are held, so the dirty flag only records whether a rebind is pending.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.StatusLayout;
import com.brimero.chinacomic.widget.Titlebar;

import brimero.baselibrary.widget.RefreshLayout;

public class CoinPurchaseBindingImpl extends CoinPurchaseBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the six ids fill slots 1 to 6 in this order.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tv_coin_num, 2);
        sViewsWithIds.put(R.id.tv_purchase, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.status_layout, 6);
    }
    /**
     * Every bit starts set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public CoinPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // 7 is the array length: one root slot plus six ids.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 7, sIncludes, sViewsWithIds));
    }
    private CoinPurchaseBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slots are reordered for the superclass: statusLayout comes from slot 6 but is the third
        // argument, and tvCoins comes from slot 2 (tv_coin_num).
        super(bindingComponent, root_, 0
            , (RecyclerView) bindings[5]
            , (RefreshLayout) bindings[4]
            , (StatusLayout) bindings[6]
            , (Titlebar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets exactly one bit and then calls requestRebind().
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings() clears the flag, and true again after each
     * invalidateAll().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing share the lock used by invalidateAll() and hasPendingBindings(), so no update can land between
        // the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero local fields were passed to the base class, so no observable is tracked and false asks
     * for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
