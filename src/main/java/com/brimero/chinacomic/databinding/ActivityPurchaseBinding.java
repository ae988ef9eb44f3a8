/*
 * Stores typed references to a title bar, a recycler view, a linear layout and a text view, each
 * handed in once through the protected constructor and never reassigned, so callers use fields
 * instead of id lookups.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.widget.Titlebar;

/**
 * Views of the purchase screen. contactLayout is bound from the view with id ll_contact, not one
 * named after the field.
 */
public abstract class ActivityPurchaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contactLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Titlebar titleBar;
    @NonNull
    public final TextView tvContact;
    /**
     * Callers pass views in this parameter order, contactLayout before recyclerView, even though
     * the implementation maps ll_contact after recyclerView.
     */
    protected ActivityPurchaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout contactLayout
        , RecyclerView recyclerView
        , Titlebar titleBar
        , TextView tvContact
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.contactLayout = contactLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvContact = tvContact;
    }
}
