/*
 * Holds the ten views of one reply row, which the subclass passes in following this constructor's
 * parameter order, plus a protected comment field for the bound entity.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimero.chinacomic.bean.CommentEntity;

/**
 * Views of one reply row. comment holds the bound entity that the subclass reads.
 */
public abstract class ItemCommentDetailBinding extends ViewDataBinding {

    protected ItemCommentDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView appraiseIcon
        , ImageView headImage
        , LinearLayout appraiseLayout
        , LinearLayout contentLayout
        , LinearLayout reportLayout
        , TextView pname
        , TextView likeCount
        , TextView commentCount
        , TextView contentText
        , TextView userName
    ) {
        // localFieldCount goes only to the superclass. Each view is then stored in the field of
        // the same name, so if the subclass swapped two arguments, likeCount's view would land in
        // commentCount, for example.
        super(bindingComponent, root, localFieldCount);
        this.appraiseIcon = appraiseIcon;
        this.headImage = headImage;
        this.appraiseLayout = appraiseLayout;
        this.contentLayout = contentLayout;
        this.reportLayout = reportLayout;
        this.pname = pname;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.contentText = contentText;
        this.userName = userName;
    }

    /**
     * Starts as null; this class never assigns it, so it holds whatever a subclass stores there.
     */
    protected CommentEntity comment;

    @NonNull
    public final ImageView appraiseIcon;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final LinearLayout appraiseLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout reportLayout;
    @NonNull
    public final TextView pname;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView userName;
}
