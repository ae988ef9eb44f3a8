/*
 * Holds the views of the tabbed main screen as public final fields, which the subclass fills once
 * from the mapped view array. The base ViewDataBinding handles rebind scheduling, while this class
 * only stores references.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.widget.StatusLayout;

public abstract class MainTabsBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView ivLibraryDot;
    @NonNull
    public final ImageView ivOwnerDot;
    /**
     * Holds the main_tab container, slot 3, which encloses the tab entries.
     */
    @NonNull
    public final LinearLayout mainTab;
    /**
     * The four rb fields are typed as TextView and come from rb_channel, rb_home, rb_library and
     * rb_owner.
     */
    @NonNull
    public final TextView rbChannel;
    @NonNull
    public final TextView rbHome;
    @NonNull
    public final TextView rbLibrary;
    @NonNull
    public final TextView rbOwner;
    /**
     * Holds the relative layout that wraps rb_library and iv_library_dot in the layout.
     */
    @NonNull
    public final RelativeLayout rlLibrary;
    @NonNull
    public final RelativeLayout rlOwner;
    /**
     * Holds the status_layout view from slot 1.
     */
    @NonNull
    public final StatusLayout statusLayout;

    protected MainTabsBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout fragmentContainer, ImageView ivLibraryDot, ImageView ivOwnerDot, LinearLayout mainTab
        , TextView rbChannel, TextView rbHome, TextView rbLibrary, TextView rbOwner, RelativeLayout rlLibrary
        , RelativeLayout rlOwner, StatusLayout statusLayout) {
        // The superclass records the root and the count of observed fields (0 from the subclass)
        // before any view field is assigned.
        super(bindingComponent, root_, localFieldCount);
        // Each argument is stored as given, in the same order the parameters are declared.
        this.fragmentContainer = fragmentContainer;
        this.ivLibraryDot = ivLibraryDot;
        this.ivOwnerDot = ivOwnerDot;
        this.mainTab = mainTab;
        this.rbChannel = rbChannel;
        this.rbHome = rbHome;
        this.rbLibrary = rbLibrary;
        this.rbOwner = rbOwner;
        this.rlLibrary = rlLibrary;
        this.rlOwner = rlOwner;
        this.statusLayout = statusLayout;
    }
}
