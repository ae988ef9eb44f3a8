/*
 * Stores the five views of an input layout as public final fields, which are set once by a
 * subclass that finds them in the inflated layout. It holds no variables and runs no binding
 * logic.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the reply dialog: the input field, its send and keyboard buttons, and the views above
 * it that close the dialog.
 */
public abstract class ReplyInputBase extends ViewDataBinding {

    /**
     * Arguments arrive in field order, and each is stored unchanged in its matching field.
     */
    protected ReplyInputBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText commentInput
        , ImageView keyboardButton
        , View layerView
        , TextView sendButton
        , View topView
    ) {
        // The count goes straight to ViewDataBinding; this class does not use it.
        super(bindingComponent, root, localFieldCount);
        this.commentInput = commentInput;
        this.keyboardButton = keyboardButton;
        this.layerView = layerView;
        this.sendButton = sendButton;
        this.topView = topView;
    }
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final ImageView keyboardButton;
    @NonNull
    public final View layerView;
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final View topView;
}
