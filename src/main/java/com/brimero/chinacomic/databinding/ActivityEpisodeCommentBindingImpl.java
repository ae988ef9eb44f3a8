/*
 * Concrete episode comment binding that maps the root, one included input layout and five
 * id-tagged views into a seven-slot array. It binds no variables of its own: invalidation, pending
 * checks and execution each cover its single dirty bit and then the included input binding, so
 * both rebind together.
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
import com.brimero.chinacomic.widget.StatusLayout;
import com.brimero.chinacomic.widget.Titlebar;

import brimero.baselibrary.widget.RefreshLayout;

public class ActivityEpisodeCommentBindingImpl extends ActivityEpisodeCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is the included bottom_comment_layout, and 2 to 6 are the
        // id-tagged views.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0
            , new String[] {"bottom_comment_layout"}
            , new int[] {1}
            , new int[] {R.layout.bottom_comment_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleBar, 2);
        viewsWithIds.put(R.id.line, 3);
        viewsWithIds.put(R.id.refresh_layout, 4);
        viewsWithIds.put(R.id.recyclerView, 5);
        viewsWithIds.put(R.id.status_layout, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * All bits start set, so work is pending until the first execution.
     */
    private long dirtyFlags = -1L;
    public ActivityEpisodeCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ActivityEpisodeCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, with casts matching the static block; for example, slot 1 is the
        // included input binding.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (CommentInputBaseBinding) bindings[1]
            , (RecyclerView) bindings[5]
            , (RefreshLayout) bindings[4]
            , (StatusLayout) bindings[6]
            , (Titlebar) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // This binding's own flag is 0x2 here; the child input is invalidated too, so both
                // rebind together.
                dirtyFlags = 0x2L;
        }
        layoutComment.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the input binding counts as pending here.
        if (layoutComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Nothing of its own is bound; executing only clears the flags and runs the included
        // input's pending bindings.
        executeBindingsOn(layoutComment);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
