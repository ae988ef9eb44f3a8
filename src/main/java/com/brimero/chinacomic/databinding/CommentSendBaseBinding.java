package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the comment send bar: a text view and the send button. ActivityVideoComicDetailBinding holds one
 * as its included bottom bar.
 */
public abstract class CommentSendBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSend;
    @NonNull
    public final TextView tvComment;

    protected CommentSendBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivSend, TextView tvComment) {
        super(bindingComponent, root, localFieldCount);
        this.ivSend = ivSend;
        this.tvComment = tvComment;
    }
}
