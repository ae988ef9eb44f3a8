/*
 * Concrete reader binding that looks up the layout's views once, hands them to the base class, and
 * forwards every invalidate, pending check and execution to the two included bar bindings. No
 * variables are bound, so its only state is the dirty mask, guarded by the instance lock.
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

import com.brimero.chinacomic.R;

/**
 * Binding of the reader screen. The header and footer bars are included layouts, so their
 * bindings are created by mapBindings and rebound together with this one.
 */
public class ActivityComicReadBindingImpl extends ActivityComicReadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 and 2 are the included header and footer, and 3 and 4 are
        // the id-tagged views. The three arrays pair include name, slot and layout id by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"comic_read_head_view", "comic_read_foot_view"}
            , new int[] {1, 2}
            , new int[] {R.layout.comic_read_head_view, R.layout.comic_read_foot_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.status_view, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with all bits set, so a binding is pending until the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityComicReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityComicReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count passed on to ViewDataBinding. Each cast must match its
        // slot in the static block; for example, slot 2 holds the footer binding.
        super(bindingComponent, root, 2
            , (ComicReadFootViewBindingImpl) bindings[2]
            , (ComicReadHeadViewBindingImpl) bindings[1]
            , (RecyclerView) bindings[3]
            , (View) bindings[4]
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
        layoutFooter.invalidateAll();
        layoutHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, so anything that waits on this
        // binding also waits on the bars.
        if (layoutFooter.hasPendingBindings()) {
            return true;
        }
        if (layoutHeader.hasPendingBindings()) {
            return true;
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
        // The flags are read and cleared but drive nothing; only the included bindings are
        // executed.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutFooter);
        executeBindingsOn(layoutHeader);
    }
}
