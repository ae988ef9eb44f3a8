/*
 * Resolves the comic detail layout's views into one Object array with mapBindings, then hands
 * them, cast to their widget types, to the base binding's constructor. The id table fixes which
 * array slot each id-bearing view lands in, and the private constructor reads those same slots
 * back, so the two must change together. After construction the dirty flag is set to 1 and a
 * rebind is requested; the pass that follows only clears the flag, since nothing is bound from
 * data.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.StatusLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the views of the comic detail screen. The layout declares no variables, so only view lookup
 * and the dirty-flag cycle are done here.
 */
public class ActivityComicDetailBindingImpl extends ActivityComicDetailBinding {

    /**
     * No included layouts with their own bindings are declared, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings fills. Slots 0 and 1 have no
        // entry because those views are found by their binding tags, which the constructor clears
        // afterwards. Indexes must be unique and below the slot count of 25.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.iv_book_icon, 3);
        sViewsWithIds.put(R.id.toolBar, 4);
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.status_view, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_head_collect, 8);
        sViewsWithIds.put(R.id.iv_head_download, 9);
        sViewsWithIds.put(R.id.rl_collection, 10);
        sViewsWithIds.put(R.id.iv_collect, 11);
        sViewsWithIds.put(R.id.iv_small_book_icon, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.rl_tags, 14);
        sViewsWithIds.put(R.id.iv_download, 15);
        sViewsWithIds.put(R.id.tabLayout, 16);
        sViewsWithIds.put(R.id.viewpager, 17);
        sViewsWithIds.put(R.id.ll_read, 18);
        sViewsWithIds.put(R.id.tv_chapter_name, 19);
        sViewsWithIds.put(R.id.tv_read, 20);
        sViewsWithIds.put(R.id.ll_comment, 21);
        sViewsWithIds.put(R.id.et_comment, 22);
        sViewsWithIds.put(R.id.iv_send, 23);
        sViewsWithIds.put(R.id.status_layout, 24);
    }

    public ActivityComicDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: the highest index used, 24 for R.id.status_layout, plus one. A
        // view given a higher index needs this number raised, or mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityComicDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot the id table assigned, cast to the widget type; for example,
        // bindings[22] is R.id.et_comment as an EditText. A slot whose view has another type fails
        // here with ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[2]
            , (EditText) bindings[22]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[11]
            , (ImageView) bindings[15]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[23]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[18]
            , (AutoRelativeLayout) bindings[10]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[14]
            , (AutoRelativeLayout) bindings[5]
            , (StatusLayout) bindings[24]
            , (View) bindings[6]
            , (TabLayout) bindings[16]
            , (Toolbar) bindings[4]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[13]
            , (ViewPager) bindings[17]
            );
        // Clears the tags that mapBindings used to find slots 1 and 0; setRootTag then attaches
        // this binding to root.
        this.appBarLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first binding pass is scheduled only after every view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same lock;
        // requestRebind runs outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment invalidateAll sets the flag until executeBindings zeroes it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variableId is accepted and the value is discarded, so no call here marks anything
     * dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // no variables are bound by this layout
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset to 0 in one locked step. An invalidateAll that lands after
        // this block leaves the flag set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No observable fields are registered (count 0), so this reports that no change needs a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
