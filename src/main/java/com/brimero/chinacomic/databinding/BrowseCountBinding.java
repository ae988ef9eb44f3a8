/*
 * Shows a comic's browse count in one TextView. setComicInfo stores the entity, sets flag bit 1
 * and requests a rebind. executeBindings later reads getBrowse_num from that entity and writes it
 * into tvBrowseNum. There is no id table, so mapBindings yields just the root and the text view at
 * slots 0 and 1. invalidateAll sets bit 2, and executeBindings masks with 3, so a new entity and a
 * full invalidation both refresh the text.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.bean.ComicInfoEntity;

public class BrowseCountBinding extends ComicInfoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvBrowseNum;
    private long dirtyFlags = -1L;

    public BrowseCountBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private BrowseCountBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBrowseNum = (TextView) bindings[1];
        // Both mapped views have their tags cleared once they are captured.
        this.tvBrowseNum.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks everything dirty, and the mask 3 in executeBindings covers it
            // together with the comicInfo bit 1.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Copying the field once means the null check and the getter use the same entity even if
        // setComicInfo runs meanwhile.
        ComicInfoEntity colComicInfo = this.comicInfo;
        String colBrowseNum = null;

        // Example: setComicInfo alone leaves 1, invalidateAll alone leaves 2, and both leave 3.
        // Each gives a non-zero mask and rewrites the text, while 0 skips the update.
        long dirtyFlagsParsed = (dirtyFlags & 3L);

        if (dirtyFlagsParsed != 0L) {
            // A null entity leaves colBrowseNum null, so the text is set to null rather than
            // keeping the previous count.
            if (colComicInfo != null) {
                colBrowseNum = colComicInfo.getBrowse_num();
            }
        }

        if (dirtyFlagsParsed != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrowseNum, colBrowseNum);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is applied, the same id that setComicInfo passes to notifyPropertyChanged. Any
        // other id returns false.
        if (5 == variableId) {
            setComicInfo((ComicInfoEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComicInfo(@Nullable ComicInfoEntity comicInfo) {
        // The field is stored before the flag and rebind request, so the coming executeBindings
        // reads the new entity.
        this.comicInfo = comicInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Tells observers of this binding that variable 5 changed, before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
