/*
 * Builds the binding for a layout made of a root LinearLayout, a Titlebar and a RelativeLayout
 * container. The id table gives the title bar and container slots 1 and 2, and mapBindings fills a
 * three-slot array with the root at 0. The constructor hands the two child views to
 * TitleBarBaseBinding. With no variables or observed fields, the flag methods only record whether
 * a rebind is pending.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.Titlebar;

public class TitleBarContentBinding extends TitleBarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // titleBar is slot 1 and rl_container slot 2. The base constructor takes the container
        // first, so slot 2 is read before slot 1.
        viewsWithIds.put(R.id.titleBar, 1);
        viewsWithIds.put(R.id.rl_container, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 reports pending work until the constructor's invalidateAll sets it to 1 and
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public TitleBarContentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private TitleBarContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (Titlebar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 1 replaces other bits before requestRebind schedules
            // executeBindings.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock shared with invalidateAll, so hasPendingBindings returns
            // false afterwards. No view is written.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
