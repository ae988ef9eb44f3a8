/*
 * Builds the video comic home layout's binding. The root RefreshLayout sits at slot 0 and seven
 * id-mapped views fill slots 1 to 7. The constructor passes all eight to
 * ActivityVideoComicHomeBinding in that class's parameter order. With no variables or observed
 * fields, the dirty flags only record that a rebind was requested, and executeBindings merely
 * clears them.
 */
package com.brimero.chinacomic.databinding;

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
import com.youth.banner.Banner;

import brimero.baselibrary.widget.RefreshLayout;

public class ActivityVideoComicHomeBindingImpl extends ActivityVideoComicHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each number indexes the array returned by mapBindings. The size 8 below is these seven
        // slots plus the root.
        viewsWithIds.put(R.id.ll_content, 1);
        viewsWithIds.put(R.id.banner, 2);
        viewsWithIds.put(R.id.rl_search, 3);
        viewsWithIds.put(R.id.rl_read_history, 4);
        viewsWithIds.put(R.id.tv_read_history, 5);
        viewsWithIds.put(R.id.iv_close, 6);
        viewsWithIds.put(R.id.ll_module, 7);
    }

    /**
     * -1 keeps hasPendingBindings true from construction. invalidateAll narrows it to 1, and
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ActivityVideoComicHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private ActivityVideoComicHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Banner) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[7], (RefreshLayout) bindings[0], (RelativeLayout) bindings[4], (RelativeLayout) bindings[3], (TextView) bindings[5]);
        // The root is reached only through the base field refreshLayout, so this class keeps no
        // separate rootLayout field.
        this.refreshLayout.setTag(null);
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
            // Overwriting with 1 discards earlier bits before requestRebind schedules
            // executeBindings.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the same lock as invalidateAll. No view is written in this pass.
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
