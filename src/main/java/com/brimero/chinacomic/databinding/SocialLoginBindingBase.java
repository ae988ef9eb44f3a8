/*
 * Holds the social sign-in views as public final fields, set once from the subclass constructor.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class SocialLoginBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    /**
     * Holds the image from iv_bg.
     */
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final RelativeLayout rlFacebook;
    @NonNull
    public final RelativeLayout rlGoogle;
    /**
     * Holds the row the subclass takes from rl_twitter, slot 4.
     */
    @NonNull
    public final RelativeLayout rlOtherLogin;

    protected SocialLoginBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivBack, ImageView ivBackground, RelativeLayout rlFacebook
        , RelativeLayout rlGoogle, RelativeLayout rlOtherLogin) {
        // ViewDataBinding receives the root and the count of observed fields before the view
        // fields are stored.
        super(bindingComponent, root_, localFieldCount);
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.rlFacebook = rlFacebook;
        this.rlGoogle = rlGoogle;
        this.rlOtherLogin = rlOtherLogin;
    }
}
