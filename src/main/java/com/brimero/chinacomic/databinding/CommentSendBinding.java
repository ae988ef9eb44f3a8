/*
 * Builds the comment send bar's binding. The id table places tv_comment at slot 1 and iv_send at
 * slot 2, mapBindings adds the root at slot 0, and the constructor hands both child views to
 * CommentSendBaseBinding. With no variables or observed fields, hasPendingBindings, invalidateAll
 * and executeBindings only set, test and clear one flag value.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;

public class CommentSendBinding extends CommentSendBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // tv_comment takes slot 1 and iv_send slot 2. The base constructor takes the send button
        // first, so the constructor reads slot 2 before slot 1.
        viewsWithIds.put(R.id.tv_comment, 1);
        viewsWithIds.put(R.id.iv_send, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 makes the binding report pending work until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public CommentSendBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private CommentSendBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Swapping these two casts would fail at runtime, since slot 2 is an ImageView and slot 1
        // a TextView.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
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
            // Overwriting with 1 discards earlier bits before a rebind is requested.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock shared with invalidateAll. No view changes here.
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
