/*
 * Binds a list layout of a title TextView and a RecyclerView over one or more root views, and
 * binds no data variables. The public constructor fills two slots by layout tag. The private one
 * stores the views, clears their tags, records the roots and marks the binding dirty.
 * executeBindings only resets the dirty flag, so after the first pass nothing stays pending.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class SearchListBinding extends SearchListBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView titleText;

    /**
     * The initial -1 is overwritten with 0x1 by the constructor's invalidateAll; 0x1 is the only
     * bit used afterwards.
     */
    private long mDirtyFlags = -1L;

    public SearchListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }

    private SearchListBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view, bindings[1] the RecyclerView and bindings[0]
        // the title view.
        super(bindingComponent, roots[0], 0
                ,(RecyclerView) bindings[1]);
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        // A single root (the mapper's one-view path) leaves slot 1 empty.
        if (this.recyclerView != null) this.recyclerView.setTag(null);
        setRootTag(roots);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, because the constructor passes a local field count of 0.
        return false;
    }
}
