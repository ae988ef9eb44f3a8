/*
 * Maps five slots: the root, cover, name, total size and check. The check and total size go to the
 * base, while the cover and name stay in private fields because only those two are bound.
 * setComicInfo, or setVariable with id 5, stores the comic, sets bit 0x1 and requests a rebind.
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the flags under the lock and,
 * when either bit is set, loads the cover through GlideImageLoader and sets the name text.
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
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.ComicInfoEntity;

/**
 * Binding of one downloaded comic row. Variable 5 is the comic: its cover and name are filled
 * here.
 */
public class ItemLibraryDownloadBindingImpl extends ItemLibraryDownloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 must stay below the count of 5 passed to mapBindings, since slot 0 is the
        // root.
        sViewsWithIds.put(R.id.iv_book_icon, 1);
        sViewsWithIds.put(R.id.tv_book_name, 2);
        sViewsWithIds.put(R.id.tv_total_size, 3);
        sViewsWithIds.put(R.id.iv_check, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView ivBookIcon;
    @NonNull
    private final TextView tvBookName;

    private long mDirtyFlags = -1L;

    public ItemLibraryDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemLibraryDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the check view first and then the total size, so slot 4 is passed before
        // slot 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root and the two bound views have their tags cleared.
        this.rootLayout.setTag(null);
        this.ivBookIcon = (ImageView) bindings[1];
        this.ivBookIcon.setTag(null);
        this.tvBookName = (TextView) bindings[2];
        this.tvBookName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 asks for a full rebind. executeBindings tests the mask 0x3, so it covers this
            // bit as well as the comic bit 0x1.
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
        // Any other id returns false and leaves the comic and flags untouched.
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
        // The comic is stored before the flag is set under the lock, so a bind that sees 0x1 also
        // reads the new value.
        this.comicInfo = comicInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the property id, the same one setVariable accepts, so anything observing this
        // binding learns that the comic changed.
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
        String coverFromComicInfo = null;
        String bookNameFromComicInfo = null;
        // Example: setComicInfo(null) sets 0x1, so 0x1 & 0x3 is nonzero, both values stay null and
        // the name is set to null. A pass with neither bit set leaves both views as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null comicInfo keeps both values null, so the row is cleared rather than
            // left showing the previous comic.
            if (comicInfo != null) {
                // read comicInfo.cover
                coverFromComicInfo = comicInfo.getCover();
                // read comicInfo.book_name
                bookNameFromComicInfo = comicInfo.getBook_name();
            }
            // The cover path goes to GlideImageLoader even when it is null.
            com.brimero.chinacomic.util.glide.GlideImageLoader.load(this.ivBookIcon, coverFromComicInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBookName, bookNameFromComicInfo);
        }
    }
}
