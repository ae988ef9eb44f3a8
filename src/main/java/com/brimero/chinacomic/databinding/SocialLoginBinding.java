/*
 * Binds a social sign-in screen, whose root is a RelativeLayout, to SocialLoginBindingBase.
 * mapBindings fills a six-slot array with a background image, a back image and three login rows.
 * The private constructor routes each slot to its base field, and the dirty-flag methods record
 * only a pending pass, since no variables are bound.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brimero.chinacomic.R;

public class SocialLoginBinding extends SocialLoginBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rl_google, 3);
        sViewsWithIds.put(R.id.rl_twitter, 4);
        sViewsWithIds.put(R.id.rl_facebook, 5);
    }

    /**
     * With every bit set, the binding is pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public SocialLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // Six slots: the root plus five mapped ids.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 6, sIncludes, sViewsWithIds));
    }

    private SocialLoginBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Routing is not in slot order: slot 2 (iv_back) becomes ivBack, slot 1 (iv_bg) becomes
        // ivBackground, slot 5 becomes rlFacebook, slot 3 becomes rlGoogle and slot 4 (rl_twitter)
        // becomes rlOtherLogin.
        super(bindingComponent, root_, 0, (ImageView) bindings[2], (ImageView) bindings[1],
            (RelativeLayout) bindings[5], (RelativeLayout) bindings[3], (RelativeLayout) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules the pass outside the lock.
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
        // Any id is accepted and dropped, since the layout has no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags to 0 under the lock, which leaves nothing pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this returns false.
        return false;
    }
}
