/*
 * Holds a comment input bar's editable text field and send button as public final fields. A
 * concrete binding passes both in from its mapped views, so screens reach them without looking
 * them up.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class CommentInputBaseBinding extends ViewDataBinding {

    @NonNull
    public final EditText etComment;
    @NonNull
    public final ImageView ivSend;

    protected CommentInputBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, EditText etComment, ImageView ivSend) {
        super(bindingComponent, root, localFieldCount);
        this.etComment = etComment;
        this.ivSend = ivSend;
    }
}
