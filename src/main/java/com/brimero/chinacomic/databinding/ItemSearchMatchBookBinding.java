/*
 * Writes a matched comic's name into the single text view of a search result row. The constructor
 * maps the root and the name view, then requests a full rebind. setComicInfo stores the entity,
 * marks bit 0x1 and notifies property 5. executeBindings takes and clears the bits under lock and,
 * when bit 0x1 or 0x2 is set, reads the name from the stored entity; no cover is read or shown
 * here.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.ComicInfoEntity;

/**
 * Binding of one matched book row of the search screen. Variable 5 is the comic: its name is
 * filled here.
 */
public class ItemSearchMatchBookBinding extends ComicInfoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the name view is tagged, so it takes slot 1 and the root slot 0, giving the count
        // of 2 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_book_name, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvBookName;

    private long mDirtyFlags = -1L;

    public ItemSearchMatchBookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSearchMatchBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBookName = (TextView) bindings[1];
        this.tvBookName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; it is assigned rather than ORed, replacing the all-ones
            // start value on construction.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Other ids return false and change nothing.
        if (5 == variableId) {
            setComicInfo((ComicInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComicInfo(@Nullable ComicInfoEntity comicInfo) {
        this.comicInfo = comicInfo;
        synchronized (this) {
            // Held under the lock because executeBindings may read and reset the same word at the
            // same time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ComicInfoEntity comicInfo = this.comicInfo;
        String bookNameFromComicInfo = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity leaves the name null, so the text view is cleared instead of keeping
            // the previous match.
            if (comicInfo != null) {
                // read comicInfo.book_name
                bookNameFromComicInfo = comicInfo.getBook_name();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookName, bookNameFromComicInfo);
        }
    }
}
