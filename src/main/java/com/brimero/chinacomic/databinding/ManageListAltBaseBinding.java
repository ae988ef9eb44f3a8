/*
 * Holds the views of an editable list screen: the RecyclerView, a StatusLayout, a divider and the
 * select, select-all and delete rows with their labels. Each is a final field set once in the
 * constructor from views the subclass looked up, and the parameter order decides which looked-up
 * slot each field receives.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.widget.StatusLayout;

public abstract class ManageListAltBaseBinding extends ViewDataBinding {
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout deleteLayout;
    @NonNull
    public final LinearLayout selectLayout;
    @NonNull
    public final LinearLayout selectAllLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView selectAllText;

    /**
     * The subclass passes 0 for localFieldCount and supplies each view cast from its mapBindings
     * slot; the field annotations require none of them to be null.
     */
    protected ManageListAltBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View lineView
        , LinearLayout deleteLayout
        , LinearLayout selectLayout
        , LinearLayout selectAllLayout
        , RecyclerView recyclerView
        , StatusLayout statusLayout
        , TextView deleteText
        , TextView selectAllText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.lineView = lineView;
        this.deleteLayout = deleteLayout;
        this.selectLayout = selectLayout;
        this.selectAllLayout = selectAllLayout;
        this.recyclerView = recyclerView;
        this.statusLayout = statusLayout;
        this.deleteText = deleteText;
        this.selectAllText = selectAllText;
    }
}
