/*
 * Holds the tab screen's views, including its root, as public final fields assigned once from the
 * subclass constructor. The root is exposed here as rootLayout, so callers can reach it alongside
 * the tab layout and view pager.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.widget.StatusLayout;
import com.brimero.chinacomic.widget.Titlebar;

public abstract class TabLayoutBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Titlebar titleBar;
    @NonNull
    public final TextView tvComic;
    @NonNull
    public final TextView tvVcomic;
    /**
     * Holds the pager from viewPager, slot 6.
     */
    @NonNull
    public final ViewPager viewPager;

    protected TabLayoutBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout rootLayout, StatusLayout statusLayout, TabLayout tabLayout, Titlebar titleBar
        , TextView tvComic, TextView tvVcomic, ViewPager viewPager
    ) {
        // The superclass takes the root and the count of observed fields before the views are
        // stored.
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.statusLayout = statusLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvComic = tvComic;
        this.tvVcomic = tvVcomic;
        this.viewPager = viewPager;
    }
}
