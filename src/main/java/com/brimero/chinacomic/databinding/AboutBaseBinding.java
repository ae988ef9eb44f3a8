/*
 * Holds one reference to each view of the about screen for data binding. A subclass finds the
 * views and passes them to the constructor, which stores them in final fields that callers then
 * use directly.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.brimero.chinacomic.widget.Titlebar;

/**
 * Views of the about screen: the title bar and the six text rows.
 */
public abstract class AboutBaseBinding extends ViewDataBinding {

    /**
     * Parameters after localFieldCount must arrive in this order; six of them are TextViews, so a
     * swapped pair still compiles but binds the wrong view.
     */
    protected AboutBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Titlebar titleBar
        , TextView privacyProtectionText
        , TextView rateAppText
        , TextView rightReserveText
        , TextView userServicesText
        , TextView versionText
        , TextView versionUpdateText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.privacyProtectionText = privacyProtectionText;
        this.rateAppText = rateAppText;
        this.rightReserveText = rightReserveText;
        this.userServicesText = userServicesText;
        this.versionText = versionText;
        this.versionUpdateText = versionUpdateText;
    }
    @NonNull
    public final Titlebar titleBar;
    @NonNull
    public final TextView privacyProtectionText;
    @NonNull
    public final TextView rateAppText;
    @NonNull
    public final TextView rightReserveText;
    @NonNull
    public final TextView userServicesText;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView versionUpdateText;
}
