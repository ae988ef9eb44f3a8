package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one comic row of the genre and hottest lists; cover and name are bound from
 * comicInfo by the subclass.
 */
public abstract class ComicCoverBindingBase extends ComicInfoBaseBinding {

    protected ComicCoverBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivVip
        , TextView tvCategory
        , TextView tvFollow
        , TextView tvUpdate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivVip = ivVip;
        this.tvCategory = tvCategory;
        this.tvFollow = tvFollow;
        this.tvUpdate = tvUpdate;
    }
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvUpdate;
}
