/*
 * Binds a screen with a title bar, two text views, a status layout, a tab layout and a view pager
 * to TabLayoutBindingBase. The root itself, slot 0 of the seven-slot array, is passed to the base
 * as its public rootLayout rather than kept privately. No variables are bound, so each pass only
 * clears the dirty flags.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.StatusLayout;
import com.brimero.chinacomic.widget.Titlebar;

public class TabLayoutBinding extends TabLayoutBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tv_comic, 2);
        sViewsWithIds.put(R.id.tv_vcomic, 3);
        sViewsWithIds.put(R.id.status_layout, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }

    /**
     * Non-zero, so pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public TabLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // Seven slots: the root plus six mapped ids.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 7, sIncludes, sViewsWithIds));
    }

    private TabLayoutBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slot 0, the root, is cast to LinearLayout and becomes the base's rootLayout. The other
        // slots follow the base's parameter order.
        super(bindingComponent, root_, 0, (LinearLayout) bindings[0], (StatusLayout) bindings[4],
            (TabLayout) bindings[5], (Titlebar) bindings[1]
            , (TextView) bindings[2], (TextView) bindings[3], (ViewPager) bindings[6]);
        // rootLayout is the inherited field, already assigned by super. Its tag is cleared so
        // setRootTag can attach this binding.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Runs after the lock is released and schedules the pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is accepted without effect.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock, after which no pass is pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }
}
