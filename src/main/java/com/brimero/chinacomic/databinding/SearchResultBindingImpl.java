/*
 * Creates the binding by letting the data-binding library collect the inflated views into an
 * eight-slot array by the id table, then casting each slot and passing it to SearchResultBinding
 * in its parameter order. The root is a RelativeLayout. There are no variables or observed fields,
 * so the dirty flag only marks whether a rebind is pending.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.StatusLayout;

import brimero.baselibrary.widget.RefreshLayout;

public class SearchResultBindingImpl extends SearchResultBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seven ids take slots 1 to 7; slot 0 is the root.
        sViewsWithIds.put(R.id.ll_search, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_no_result, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.rl_result, 6);
        sViewsWithIds.put(R.id.status_layout, 7);
    }
    /**
     * Every bit starts set, so a pending rebind is reported from construction, before
     * invalidateAll() narrows it to one bit.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public SearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // 8 is the array length: the root plus seven ids.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 8, sIncludes, sViewsWithIds));
    }
    private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // etSearch comes from slot 2 yet is passed before llSearch from slot 1, matching the
        // superclass parameters rather than the id order.
        super(bindingComponent, root_, 0
            , (EditText) bindings[2]
            , (LinearLayout) bindings[1]
            , (RefreshLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (StatusLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be retrieved from there.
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
        // Swap to zero under the same lock as invalidateAll() and hasPendingBindings().
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Accepts any id and object, stores neither, and returns true.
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
