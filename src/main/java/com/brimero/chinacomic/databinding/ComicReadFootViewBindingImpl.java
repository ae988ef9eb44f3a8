/*
 * Binds the reader footer bar: the root layout plus four image controls for the previous chapter,
 * appraise, comment and next chapter, exposed as public fields for the screen to wire up. Because
 * there are no variables or expressions, setVariable stores nothing and executeBindings only
 * resets the dirty flags.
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

import com.brimero.chinacomic.R;

/**
 * Binding of the reader footer bar, included in the reader screen. The layout declares no
 * variables.
 */
public class ComicReadFootViewBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pre_chapter, 1);
        sViewsWithIds.put(R.id.iv_appraise, 2);
        sViewsWithIds.put(R.id.iv_comment, 3);
        sViewsWithIds.put(R.id.iv_next_chapter, 4);
    }

    @NonNull
    public final ImageView ivPreChapter;
    @NonNull
    public final ImageView ivAppraise;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivNextChapter;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings pass
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public ComicReadFootViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in slot 0 plus the four id-mapped images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComicReadFootViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because nothing in this layout is observable.
        super(bindingComponent, root, 0);
        this.ivPreChapter = (ImageView) bindings[1];
        this.ivAppraise = (ImageView) bindings[2];
        this.ivComment = (ImageView) bindings[3];
        this.ivNextChapter = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag. The four images keep theirs because only the root is
        // reset here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the only thing that can be dirty is the whole layout.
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
        // Returns true for every id, even an unknown one, and keeps nothing. A caller cannot use
        // the result to detect a wrong id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. With no expressions there is nothing to write
        // to the views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
