/*
 * Builds the video comic detail screen's binding. Twenty-five views are id-mapped to slots 3 to
 * 27, and the included comment bar is bound at slot 2. The constructor passes these objects to
 * ActivityVideoComicDetailBinding. This binding owns the included bar's binding: invalidateAll,
 * hasPendingBindings and executeBindings each forward to layoutCommentInput, so the bar is
 * refreshed whenever this screen is. No expressions are bound here, so the screen's own flags only
 * record that work is pending.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.player.MyJzvdStd;
import com.brimero.chinacomic.widget.StatusLayout;

import brimero.baselibrary.widget.RefreshLayout;

public class ActivityVideoComicDetailBindingImpl extends ActivityVideoComicDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // 28 is the total slot count: root FrameLayout at 0, LinearLayout at 1, the include at 2,
        // and the ids at 3 to 27. It must equal the size passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(28);
        // Inside the view at slot 0, the layout tagged bottom_comment_text_layout becomes its own
        // binding, inflated from R.layout.bottom_comment_text_layout and stored at slot 2.
        includedLayouts.setIncludes(0, new String[]{"bottom_comment_text_layout"}, new int[]{2}, new int[]{R.layout.bottom_comment_text_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.jz_player, 3);
        viewsWithIds.put(R.id.refresh_layout, 4);
        viewsWithIds.put(R.id.scroll_view, 5);
        viewsWithIds.put(R.id.ll_book_name, 6);
        viewsWithIds.put(R.id.tv_book_name, 7);
        viewsWithIds.put(R.id.ll_follow, 8);
        viewsWithIds.put(R.id.iv_follow, 9);
        viewsWithIds.put(R.id.tv_follow, 10);
        viewsWithIds.put(R.id.rl_tags, 11);
        viewsWithIds.put(R.id.tv_book_intro, 12);
        viewsWithIds.put(R.id.ll_status, 13);
        viewsWithIds.put(R.id.tv_load_status, 14);
        viewsWithIds.put(R.id.tv_copy_right, 15);
        viewsWithIds.put(R.id.tv_view_num, 16);
        viewsWithIds.put(R.id.tv_like_num, 17);
        viewsWithIds.put(R.id.ll_score, 18);
        viewsWithIds.put(R.id.tv_score, 19);
        viewsWithIds.put(R.id.tv_update_chapter, 20);
        viewsWithIds.put(R.id.rl_episode, 21);
        viewsWithIds.put(R.id.rl_recommend, 22);
        viewsWithIds.put(R.id.tv_top_comments, 23);
        viewsWithIds.put(R.id.tv_no_comment, 24);
        viewsWithIds.put(R.id.ll_no_comment, 25);
        viewsWithIds.put(R.id.rl_comment, 26);
        viewsWithIds.put(R.id.status_layout, 27);
    }

    public ActivityVideoComicDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includedLayouts, viewsWithIds));
    }

    private ActivityVideoComicDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 arrives as the comment bar's binding rather than a plain view. Every cast must
        // stay aligned with the base constructor's parameter order, which differs from slot order.
        super(bindingComponent, root, 1, (ImageView) bindings[9], (MyJzvdStd) bindings[3], (LinearLayout) bindings[6], (CommentSendBaseBinding) bindings[2], (LinearLayout) bindings[8], (LinearLayout) bindings[25], (FrameLayout) bindings[0], (LinearLayout) bindings[18], (LinearLayout) bindings[13], (RefreshLayout) bindings[4], (RecyclerView) bindings[26], (RecyclerView) bindings[21], (RecyclerView) bindings[22], (RecyclerView) bindings[11], (NestedScrollView) bindings[5], (StatusLayout) bindings[27], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[17], (TextView) bindings[14], (TextView) bindings[24], (TextView) bindings[19], (TextView) bindings[23], (TextView) bindings[20], (TextView) bindings[16]);
        // frameLayout is the base-class field taken from slot 0, the root.
        this.frameLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work here short-circuits to true. Otherwise the answer comes from the
            // included comment bar.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // The child is asked only after this binding's lock has been released.
        return this.layoutCommentInput.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets the value 2 (binary 10) and replaces any bits set earlier.
            this.dirtyFlags = 2L;
        }
        // Invalidating the child as well means a full rebind of this screen also rebuilds the
        // comment bar.
        this.layoutCommentInput.invalidateAll();

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the parent's flags does not touch the child's. The child keeps its own
            // flags until it runs.
            this.dirtyFlags = 0L;
        }
        // executeBindingsOn runs the comment bar's pending bindings within this pass, so both
        // update together.
        executeBindingsOn(this.layoutCommentInput);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
