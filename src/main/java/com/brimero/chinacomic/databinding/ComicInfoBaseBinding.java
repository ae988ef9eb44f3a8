/*
 * Abstract base for bindings that show one ComicInfoEntity. Subclasses receive it through
 * setComicInfo and read the protected field when they bind views.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.brimero.chinacomic.bean.ComicInfoEntity;

public abstract class ComicInfoBaseBinding extends ViewDataBinding {

    /**
     * Null until setComicInfo is called, and setComicInfo also accepts null, so readers must
     * check.
     */
    protected ComicInfoEntity comicInfo;

    protected ComicInfoBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setComicInfo(@Nullable ComicInfoEntity comicInfo);

}
