/*
 * Holds final references to the six views of a subscribed comic cell. The subclass constructor
 * finds them and sets each one once. The component, root and local field count go unchanged to
 * ViewDataBinding.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one subscribed comic cell: cover, name, chapter and play lines, the update badge and
 * the check mark of the edit mode.
 */
public abstract class ItemLibrarySubscribeBinding extends ViewDataBinding {

    /**
     * Parameter order is check, cover, name, chapter, played and badge.
     * ItemLibrarySubscribeBindingImpl passes slots 6, 1, 3, 4, 5 and 2 to match it, so reordering
     * here requires the same change there.
     */
    protected ItemLibrarySubscribeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivCheck
        , ImageView ivCover
        , TextView tvBookName
        , TextView tvChapter
        , TextView tvPlayed
        , TextView tvUpdateBadge
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCheck = ivCheck;
        this.ivCover = ivCover;
        this.tvBookName = tvBookName;
        this.tvChapter = tvChapter;
        this.tvPlayed = tvPlayed;
        this.tvUpdateBadge = tvUpdateBadge;
    }
    /**
     * Final fields set only here, so the views can be changed but not replaced.
     */
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final TextView tvChapter;
    @NonNull
    public final TextView tvPlayed;
    @NonNull
    public final TextView tvUpdateBadge;
}
