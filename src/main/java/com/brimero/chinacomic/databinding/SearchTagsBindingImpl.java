/*
 * Builds the binding by letting the data-binding library collect the inflated views into an
 * eight-slot array keyed by the id table, then casting each slot and passing it to
 * SearchTagsBinding in that class's parameter order. No variables or observed fields are held, so
 * the dirty flag only records whether a rebind is pending and executeBindings() just clears it.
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
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.flowtaglayout.FlowTagLayout;

public class SearchTagsBindingImpl extends SearchTagsBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The seven ids take slots 1 to 7; slot 0 is left for the root.
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.rl_match_book, 3);
        sViewsWithIds.put(R.id.ll_popular_searches, 4);
        sViewsWithIds.put(R.id.popular_tags, 5);
        sViewsWithIds.put(R.id.ll_history_searches, 6);
        sViewsWithIds.put(R.id.history_tags, 7);
    }
    /**
     * All bits set until the first reset, so hasPendingBindings() starts true.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SearchTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // 8 is the array length: the root plus seven ids.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 8, sIncludes, sViewsWithIds));
    }
    private SearchTagsBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Reordered for the superclass: historyTags comes from slot 7 but is the second argument,
        // and popularTags from slot 5 is the fifth.
        super(bindingComponent, root_, 0
            , (EditText) bindings[1]
            , (FlowTagLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (FlowTagLayout) bindings[5]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root view's tag after the views are collected.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root_);
        // Sets a single dirty bit and calls requestRebind() after all fields are assigned.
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
        // Reads under the lock so a value set by invalidateAll() on another thread is seen; false
        // only after executeBindings() has cleared the flag.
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
        // Read and reset happen together under the lock that invalidateAll() and hasPendingBindings() also take.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
