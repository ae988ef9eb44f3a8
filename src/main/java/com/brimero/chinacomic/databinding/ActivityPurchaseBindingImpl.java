/*
 * Creates the binding by letting the data-binding library collect the inflated views into an array
 * whose slots come from the id table, then casting each slot to the type the superclass expects.
 * Nothing is bound from data: there are no variables or observed fields, so the dirty flag only
 * marks whether a rebind is pending.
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
import com.brimero.chinacomic.widget.Titlebar;

public class ActivityPurchaseBindingImpl extends ActivityPurchaseBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the four ids fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.ll_contact, 3);
        sViewsWithIds.put(R.id.tv_contact, 4);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() is true from construction.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // 5 is the array size: the root plus the four mapped ids.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPurchaseBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: contactLayout comes from slot 3
        // (ll_contact) and tvContact from slot 4.
        super(bindingComponent, root_, 0
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (Titlebar) bindings[1]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        // Read-and-reset is atomic with respect to invalidateAll() and hasPendingBindings().
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Any id and object are accepted, nothing is stored, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
