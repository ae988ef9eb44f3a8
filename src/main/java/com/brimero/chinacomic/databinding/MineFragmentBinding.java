/*
 * Finds the profile screen's views with mapBindings and passes all fourteen, cast to their widget
 * types, to MineBinding, including the RefreshLayout root in slot 0. It keeps no root field of its
 * own; the root's tag is cleared through the inherited refreshLayout field. The rebind cycle holds
 * a one-bit dirty flag that executeBindings clears.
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
import com.brimero.chinacomic.widget.TextImageHorizontalView;

import brimero.baselibrary.widget.RefreshLayout;

public class MineFragmentBinding extends MineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 follow the id table's order. Slot 0 is the root, which has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_view, 1);
        sViewsWithIds.put(R.id.rl_login, 2);
        sViewsWithIds.put(R.id.iv_user_icon, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.ll_login, 5);
        sViewsWithIds.put(R.id.tv_nick_name, 6);
        sViewsWithIds.put(R.id.ll_coins, 7);
        sViewsWithIds.put(R.id.ll_comments, 8);
        sViewsWithIds.put(R.id.rl_messages, 9);
        sViewsWithIds.put(R.id.tv_unread_message, 10);
        sViewsWithIds.put(R.id.ll_feedback, 11);
        sViewsWithIds.put(R.id.ll_setting, 12);
        sViewsWithIds.put(R.id.ll_about_us, 13);
    }

    public MineFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus ids up to slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MineFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five entries are TextImageHorizontalView rows, in slots 13, 7, 8, 11 and 12. Each slot's
        // view must have its cast type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextImageHorizontalView) bindings[13]
            , (TextImageHorizontalView) bindings[7]
            , (TextImageHorizontalView) bindings[8]
            , (TextImageHorizontalView) bindings[11]
            , (LinearLayout) bindings[5]
            , (TextImageHorizontalView) bindings[12]
            , (RefreshLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[9]
            , (View) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        // refreshLayout holds slot 0, the inflated root, so this clears the root's tag before
        // setRootTag attaches the binding.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id is accepted and the value is ignored, so nothing set here reaches the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // no variables are bound by this layout
        return true;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock is what ends the pending state reported by
        // hasPendingBindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
