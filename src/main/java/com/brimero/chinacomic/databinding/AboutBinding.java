/*
 * Builds the about screen's view binding. A static id table assigns seven views to slots 1 to 7,
 * and the constructor gets them from mapBindings together with the root at slot 0, then hands them
 * to AboutBaseBinding. The binding has no variables, so the dirty flags only record whether a
 * rebind was requested, and executeBindings just clears them.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.Titlebar;

public class AboutBinding extends AboutBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each number is the view's slot in the array that mapBindings returns. Slot 0 holds the
        // root, so these seven plus the root give the size 8 passed to mapBindings.
        viewsWithIds.put(R.id.titleBar, 1);
        viewsWithIds.put(R.id.tv_version_name, 2);
        viewsWithIds.put(R.id.tv_rate_app, 3);
        viewsWithIds.put(R.id.tv_version_update, 4);
        viewsWithIds.put(R.id.tv_right_reserve, 5);
        viewsWithIds.put(R.id.tv_user_services, 6);
        viewsWithIds.put(R.id.tv_privacy_protection, 7);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starting at -1 (all bits set) makes hasPendingBindings true before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long dirtyFlags = -1L;

    public AboutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private AboutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 7 goes
        // second and slot 2 goes sixth. Reordering either side would hand views to the wrong
        // fields.
        super(bindingComponent, root, 0, (Titlebar) bindings[1], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[4]);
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
            // Overwriting with 1 drops any other bits. requestRebind then schedules
            // executeBindings.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and clearing under the lock that invalidateAll also takes makes
            // hasPendingBindings report false once this pass has run.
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
