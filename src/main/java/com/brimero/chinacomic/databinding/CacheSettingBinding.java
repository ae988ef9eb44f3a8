/*
 * Holds final, typed references to an image view, a relative layout, a title bar and two text
 * views of one layout, set once by a subclass through the protected constructor.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.widget.Titlebar;

public abstract class CacheSettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPushLock;
    @NonNull
    public final RelativeLayout rlClearCache;
    @NonNull
    public final Titlebar titleBar;
    @NonNull
    public final TextView tvCacheSize;
    @NonNull
    public final TextView tvLogout;
    /**
     * tvCacheSize and tvLogout are both TextViews, so passing them in swapped order compiles but
     * leaves each field pointing at the other view.
     */
    protected CacheSettingBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivPushLock
        , RelativeLayout rlClearCache
        , Titlebar titleBar
        , TextView tvCacheSize
        , TextView tvLogout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivPushLock = ivPushLock;
        this.rlClearCache = rlClearCache;
        this.titleBar = titleBar;
        this.tvCacheSize = tvCacheSize;
        this.tvLogout = tvLogout;
    }
}
