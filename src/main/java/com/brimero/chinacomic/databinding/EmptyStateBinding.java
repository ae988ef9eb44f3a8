/*
 * Binds the empty-state layout, which takes no variables. mapBindings fills a three-slot array
 * from the inflated tree using the id table, and the private constructor casts the slots into the
 * two state views and the FrameLayout root. A pending rebind is tracked in dirtyFlags, which
 * invalidateAll sets before requesting a rebind and executeBindings resets.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.EmptyView;
import com.brimero.chinacomic.widget.NoNetworkView;

public class EmptyStateBinding extends AbstractEmptyStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Index 0 is taken by the root, so the two ids use 1 and 2 and the array size is 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.no_network_view, 1);
        viewsWithIds.put(R.id.empty_view, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * -1L sets every bit, so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to 0x1L.
     */
    private long dirtyFlags = -1L;
    public EmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes emptyView first, so slot 2 (R.id.empty_view) is passed before slot
        // 1.
        super(bindingComponent, root, 0
            , (EmptyView) bindings[2]
            , (NoNetworkView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
