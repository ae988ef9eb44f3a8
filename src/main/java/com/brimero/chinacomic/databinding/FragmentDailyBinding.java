/*
 * Holds the four views of the daily tab as public final fields. They are assigned once, right
 * after the base constructor returns.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brimero.chinacomic.widget.Titlebar;

/**
 * Views of the daily tab: the status-bar spacer, the title bar and the tabs with their pager.
 */
public abstract class FragmentDailyBinding extends ViewDataBinding {

    /**
     * Parameters follow name order rather than layout order; the caller casts each view from its
     * slot.
     */
    protected FragmentDailyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View statusView
        , TabLayout tabLayout
        , Titlebar titleBar
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.statusView = statusView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
    @NonNull
    public final View statusView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Titlebar titleBar;
    @NonNull
    public final ViewPager viewPager;
}
