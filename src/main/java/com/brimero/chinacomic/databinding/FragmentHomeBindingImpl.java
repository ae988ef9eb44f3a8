/*
 * Wraps the inflated home tab so its views can be reached as fields instead of being looked up
 * repeatedly. The public constructor has mapBindings walk the view tree into an 11-slot array. The
 * private constructor then casts each slot into the super call, clears the root tag and calls
 * invalidateAll. From then on, mDirtyFlags moves between 0x1, set by invalidateAll, and 0, cleared
 * by executeBindings, and hasPendingBindings reports whether it is non-zero.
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
import com.youth.banner.Banner;

import brimero.baselibrary.widget.RefreshLayout;

/**
 * Binding of the home tab. The layout declares no variables.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices cast in the private constructor; slot 0 is
        // kept for the root, so the ten ids take slots 1 to 10.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.ll_daily, 3);
        sViewsWithIds.put(R.id.ll_hottest, 4);
        sViewsWithIds.put(R.id.ll_fresh, 5);
        sViewsWithIds.put(R.id.ll_module, 6);
        sViewsWithIds.put(R.id.rl_search, 7);
        sViewsWithIds.put(R.id.rl_read_history, 8);
        sViewsWithIds.put(R.id.tv_read_history, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings is already true before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super call's parameter order, not slot order; for example ll_daily,
        // ll_fresh and ll_hottest go in as slots 3, 5 and 4.
        super(bindingComponent, root, 0
            , (Banner) bindings[2]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (RefreshLayout) bindings[1]
            , (RelativeLayout) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            mDirtyFlags = 0;
        }
    }
}
