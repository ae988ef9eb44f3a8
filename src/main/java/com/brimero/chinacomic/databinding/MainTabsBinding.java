/*
 * Binds a tabbed main screen to the public fields of MainTabsBindingBase: a fragment container, a
 * tab row of text views inside relative layouts, two dot images and a status layout. mapBindings
 * fills a twelve-slot array from the root and eleven id-mapped views. The private constructor
 * passes those views to the base in the base's parameter order, which is not slot order. No
 * variables are bound, so a binding pass only clears the dirty flags.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.StatusLayout;

public class MainTabsBinding extends MainTabsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.status_layout, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.main_tab, 3);
        sViewsWithIds.put(R.id.rb_home, 4);
        sViewsWithIds.put(R.id.rb_channel, 5);
        sViewsWithIds.put(R.id.rl_library, 6);
        sViewsWithIds.put(R.id.rb_library, 7);
        sViewsWithIds.put(R.id.iv_library_dot, 8);
        sViewsWithIds.put(R.id.rl_owner, 9);
        sViewsWithIds.put(R.id.rb_owner, 10);
        sViewsWithIds.put(R.id.iv_owner_dot, 11);
    }

    /**
     * All bits set until invalidateAll narrows the value to 1. Any non-zero value reads as
     * pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public MainTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // Twelve slots are needed: the root at 0 plus the eleven ids at 1 to 11.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 12, sIncludes, sViewsWithIds));
    }

    private MainTabsBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Arguments follow the base constructor, not slot order. For example, slot 2
        // (fragment_container) goes first, slot 1 (status_layout) goes last, and slot 5
        // (rb_channel) comes before slot 4 (rb_home).
        super(bindingComponent, root_, 0, (FrameLayout) bindings[2], (ImageView) bindings[8]
            , (ImageView) bindings[11], (LinearLayout) bindings[3], (TextView) bindings[5]
            , (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[10]
            , (RelativeLayout) bindings[6], (RelativeLayout) bindings[9], (StatusLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        // Marks the binding dirty and requests a first pass, so hasPendingBindings is true until
        // that pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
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
        // Reports success for any variable id but keeps nothing, because there are no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Under the binding's lock, takes the flags and resets them to 0, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there are no observed fields, so no change ever triggers a
        // rebind.
        return false;
    }
}
