/*
 * Abstract base binding for a screen made of a title bar, a tab layout and a view pager, each
 * stored once in a public final field from views the subclass looks up.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brimero.chinacomic.widget.Titlebar;

public abstract class ActivityDailyBinding extends ViewDataBinding {

    /**
     * localFieldCount goes to ViewDataBinding; no included bindings are registered here.
     */
    protected ActivityDailyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TabLayout tabLayout
        , Titlebar titleBar
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Titlebar titleBar;
    @NonNull
    public final ViewPager viewPager;
}
