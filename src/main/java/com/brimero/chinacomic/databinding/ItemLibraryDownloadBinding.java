package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one downloaded comic row; cover and name are bound from comicInfo by the subclass.
 */
public abstract class ItemLibraryDownloadBinding extends ComicInfoBaseBinding {

    protected ItemLibraryDownloadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivCheck
        , TextView tvTotalSize
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCheck = ivCheck;
        this.tvTotalSize = tvTotalSize;
    }
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvTotalSize;
}
