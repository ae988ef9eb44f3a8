/*
 * Declares the typed view handles for a layout with an EditText, a Titlebar and two TextViews. A
 * subclass looks the views up and hands them to the constructor, and the base data-binding class
 * keeps the root view and the rebind state.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimero.chinacomic.widget.Titlebar;

public abstract class AbstractEditBinding extends ViewDataBinding {

    protected AbstractEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText contentEdit
        , Titlebar titleBar
        , TextView numText
        , TextView submitText
    ) {
        // super must run first; the final view fields can only be assigned after it returns.
        super(bindingComponent, root, localFieldCount);
        this.contentEdit = contentEdit;
        this.titleBar = titleBar;
        this.numText = numText;
        this.submitText = submitText;
    }
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final Titlebar titleBar;
    @NonNull
    public final TextView numText;
    @NonNull
    public final TextView submitText;
}
