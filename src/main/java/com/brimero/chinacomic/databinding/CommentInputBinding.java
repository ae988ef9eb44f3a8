/*
 * Builds the comment input layout's binding. The id table places et_comment and iv_send at slots 1
 * and 2, and mapBindings collects them with the root at slot 0. The constructor hands the two
 * views to CommentInputBaseBinding. With no variables or observed fields, the flag methods only
 * track whether a rebind has been requested.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimero.chinacomic.R;

public class CommentInputBinding extends CommentInputBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These slots must match the indexes the constructor casts. The size 3 passed to
        // mapBindings is the two ids plus the root.
        viewsWithIds.put(R.id.et_comment, 1);
        viewsWithIds.put(R.id.iv_send, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 signals pending work from construction until the constructor's invalidateAll sets it to
     * 1.
     */
    private long dirtyFlags = -1L;

    public CommentInputBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private CommentInputBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes etComment and slot 2 becomes ivSend, matching the base constructor's
        // parameter order.
        super(bindingComponent, root, 0, (EditText) bindings[1], (ImageView) bindings[2]);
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
            // Overwriting with 1 drops other bits before requestRebind schedules executeBindings.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and cleared under the lock shared with invalidateAll. Nothing else is bound
            // here.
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
