/*
 * Creates the episodes tab binding. The id table makes mapBindings return a six-slot array. Slot 0
 * is kept as the LinearLayout root, and slots 1 to 5 go to the base class. Dirty flag handling
 * matches the other variable-less bindings: it is set at construction and by invalidateAll, and
 * executeBindings clears it without touching any view.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;

/**
 * Binding of the episodes tab. The layout declares no variables.
 */
public class FragmentEpisodesBindingImpl extends FragmentEpisodesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slot indexes; the total count is slot 1, the sort row is slots 2 to 4, and
        // the list is slot 5.
        sViewsWithIds.put(R.id.tv_total_episode, 1);
        sViewsWithIds.put(R.id.ll_sort, 2);
        sViewsWithIds.put(R.id.iv_sort, 3);
        sViewsWithIds.put(R.id.tv_sort, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentEpisodesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentEpisodesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order; recyclerView comes first from slot 5, and
        // totalEpisodeText comes last from slot 1.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag bit; it marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock; the copy goes unused since no view depends on
            // data.
            mDirtyFlags = 0;
        }
    }
}
