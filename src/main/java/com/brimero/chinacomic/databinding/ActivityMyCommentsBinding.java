/*
 * Exposes a tab layout, title bar and view pager of one layout as final fields, filled once by a
 * subclass through the protected constructor and never reassigned.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brimero.chinacomic.widget.Titlebar;

public abstract class ActivityMyCommentsBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Titlebar titlebar;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Each argument is stored as given; the three parameter types differ, so a misordered call
     * fails to compile.
     */
    protected ActivityMyCommentsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TabLayout tabLayout
        , Titlebar titlebar
        , ViewPager viewPager
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tabLayout = tabLayout;
        this.titlebar = titlebar;
        this.viewPager = viewPager;
    }
}
