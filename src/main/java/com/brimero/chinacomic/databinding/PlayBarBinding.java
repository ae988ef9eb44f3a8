/*
 * Binds the play bar layout, which takes no variables. Three ids map to slots 1 to 3, mapBindings
 * fills a four-slot array from the inflated tree, and the private constructor passes the ImageView
 * and two TextViews up and keeps the RelativeLayout root. dirtyFlags is guarded by this instance's
 * lock: invalidateAll sets it and requests a rebind, and executeBindings resets it.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;

public class PlayBarBinding extends AbstractPlayBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_recent_play, 1);
        viewsWithIds.put(R.id.tv_continue_play, 2);
        viewsWithIds.put(R.id.iv_close, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;

    private long dirtyFlags = -1L;
    public PlayBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private PlayBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in reverse: 3 (R.id.iv_close), then 2, then 1, matching the superclass
        // parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, since dirtyFlags starts at -1L
     * and invalidateAll sets it to 0x1L.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; it reports true for any id.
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
