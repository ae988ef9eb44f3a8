/*
 * Concrete binding for the downloaded episodes screen that maps five id-tagged views plus the root
 * into a six-slot array and passes them to the base class. No data is bound: invalidateAll sets a
 * single dirty bit and requests a rebind, and executeBindings only clears it.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.Titlebar;

public class ActivityDownloadedEpisodesBindingImpl extends ActivityDownloadedEpisodesBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 4 is used memory and slot 5 is left memory. The constructor passes slot 5 before
        // slot 4 because the base parameters list left before used.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleBar, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
        viewsWithIds.put(R.id.tv_download_more, 3);
        viewsWithIds.put(R.id.tv_used_memory, 4);
        viewsWithIds.put(R.id.tv_left_memory, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * All bits start set, so a binding is pending until the first execution.
     */
    private long dirtyFlags = -1L;
    public ActivityDownloadedEpisodesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ActivityDownloadedEpisodesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (Titlebar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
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

    /**
     * Accepts any id without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there are no expressions to evaluate.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
