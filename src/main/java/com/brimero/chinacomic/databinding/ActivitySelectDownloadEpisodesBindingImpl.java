/*
 * Turns an inflated layout with a RelativeLayout root into a binding: the public constructor has
 * the data-binding library gather the identified views into a 17-slot array keyed by the id table,
 * and the private constructor casts them and reorders them for the superclass. No variables or
 * observed fields exist, so invalidateAll(), hasPendingBindings() and executeBindings() only set,
 * test and clear the pending flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.Titlebar;

/**
 * The superclass is ActivitySelectDownloadEpisodesBinding; its constructor takes the sixteen views in the order
 * passed below.
 */
public class ActivitySelectDownloadEpisodesBindingImpl extends ActivitySelectDownloadEpisodesBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run 1 to 16 in the order listed; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tv_total_episode, 2);
        sViewsWithIds.put(R.id.ll_sort, 3);
        sViewsWithIds.put(R.id.iv_sort, 4);
        sViewsWithIds.put(R.id.tv_sort, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.ll_select, 8);
        sViewsWithIds.put(R.id.iv_select, 9);
        sViewsWithIds.put(R.id.tv_select, 10);
        sViewsWithIds.put(R.id.ll_download, 11);
        sViewsWithIds.put(R.id.iv_download, 12);
        sViewsWithIds.put(R.id.tv_download, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.tv_select_num, 15);
        sViewsWithIds.put(R.id.tv_coins_num, 16);
    }
    /**
     * All bits set until the first reset, so hasPendingBindings() starts true.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySelectDownloadEpisodesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // 17 is the array length: the root in slot 0 plus sixteen mapped ids.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySelectDownloadEpisodesBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The order is the superclass's parameter order, not slot order: bindings[12]
        // (iv_download) is first and bindings[2] (tv_total_episode) last. Several arguments share
        // a type (six TextViews, four LinearLayouts, three ImageViews), so a swapped pair compiles
        // and binds the wrong view; line, from slot 14, is cast only to View.
        super(bindingComponent, root_, 0
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (View) bindings[14]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[6]
            , (Titlebar) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // The root is read from slot 0 as a RelativeLayout; any other root type in the layout
        // would make this cast throw.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root_);
        // Sets one dirty bit and calls requestRebind() once construction is complete.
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
        // Checked under the lock so a flag written by invalidateAll() on another thread is seen;
        // true until executeBindings() clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset are atomic with respect to invalidateAll() and hasPendingBindings().
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
