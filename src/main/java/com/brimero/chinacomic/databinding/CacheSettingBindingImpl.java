/*
 * Creates the binding by having the data-binding library gather the inflated views into a six-slot
 * array guided by the id table, then casting each slot to the superclass's parameter types. There
 * are no variables or observed fields, so the dirty flag only records whether a rebind is pending
 * and executeBindings() just clears it.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.Titlebar;

public class CacheSettingBindingImpl extends CacheSettingBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, so these five ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.rl_clear_cache, 2);
        sViewsWithIds.put(R.id.tv_cache_size, 3);
        sViewsWithIds.put(R.id.iv_push_lock, 4);
        sViewsWithIds.put(R.id.tv_logout, 5);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() is true before the first reset.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public CacheSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 6, sIncludes, sViewsWithIds));
    }
    private CacheSettingBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Argument order follows the superclass: ivPushLock from slot 4 comes first and tvLogout
        // from slot 5 last.
        super(bindingComponent, root_, 0
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (Titlebar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root view's tag now that the views have been collected.
        this.rootLayout.setTag(null);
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
        // Tested under the lock so a value written by invalidateAll() on another thread is
        // visible.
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
        // Read and reset run as one step under the lock that invalidateAll() and
        // hasPendingBindings() also take, so no invalidation can land between them.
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
