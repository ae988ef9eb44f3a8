/*
 * Concrete comment detail binding that maps the layout's views into slots, then writes one
 * CommentEntity into the header views whenever the comment changes or everything is invalidated.
 * setComment stores the value and sets a dirty bit. executeBindings snapshots and clears the bits
 * under the instance lock, reads the entity's fields, pushes them to the views, then runs the
 * included bottom input binding. That child binding is invalidated and checked for pending work
 * together with this one.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.widget.ExpandableTextView;
import com.brimero.chinacomic.widget.Titlebar;

import brimero.baselibrary.widget.RefreshLayout;

public class ActivityCommentDetailBindingImpl extends ActivityCommentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Eighteen slots: 0 is the root, 1 to 7 are views found by tag rather than id, 8 is the
        // included input, and 9 to 17 are the id-tagged views listed below.
        includes = new ViewDataBinding.IncludedLayouts(18);
        includes.setIncludes(0
            , new String[] {"bottom_comment_layout"}
            , new int[] {8}
            , new int[] {R.layout.bottom_comment_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleBar, 9);
        viewsWithIds.put(R.id.rl_top_comment, 10);
        viewsWithIds.put(R.id.tv_episode, 11);
        viewsWithIds.put(R.id.ll_report, 12);
        viewsWithIds.put(R.id.ll_appraise, 13);
        viewsWithIds.put(R.id.iv_appraise, 14);
        viewsWithIds.put(R.id.tv_total_reply, 15);
        viewsWithIds.put(R.id.refresh_layout, 16);
        viewsWithIds.put(R.id.recyclerView, 17);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView createTimeText;

    /**
     * All bits are set at first. Bit 0x2 means the comment changed, 0x4 is the invalidate-all bit,
     * and executeBindings reacts to either through mask 0x6.
     */
    private long dirtyFlags = -1L;
    public ActivityCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private ActivityCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1. Each cast must match its slot; for example, slot 14 is the appraise
        // icon and slot 2 the head image.
        super(bindingComponent, root, 1
            , (ImageView) bindings[14]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[13]
            , (CommentInputBaseBinding) bindings[8]
            , (LinearLayout) bindings[12]
            , (RecyclerView) bindings[17]
            , (RefreshLayout) bindings[16]
            , (RelativeLayout) bindings[10]
            
            , (Titlebar) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ExpandableTextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            );
        // Clears the tags of the tag-found views once mapping has used them, leaving only the root
        // tagged.
        this.headImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.createTimeText = (TextView) bindings[5];
        this.createTimeText.setTag(null);
        this.likeCount.setTag(null);
        this.commentCount.setTag(null);
        this.contentText.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which lies inside the 0x6 mask, so the next pass rewrites every
                // comment view.
                dirtyFlags = 0x4L;
        }
        bottomCommentLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bottomCommentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the comment variable; any other id is refused and false is returned.
        if (3 == variableId) {
            setComment((CommentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable CommentEntity comment) {
        this.comment = comment;
        synchronized(this) {
            // OR-ing in 0x2 keeps bits already pending; for example, right after invalidateAll the
            // mask becomes 0x6.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brimero.chinacomic.bean.CommentEntity comment = this.comment;
        java.lang.String contentFromComment = null;
        java.lang.String headImgFromComment = null;
        boolean commentNotNull = false;
        int likeNumFromComment = 0;
        int commentNumFromComment = 0;
        java.lang.String likeCountTxt = null;
        java.lang.String commentCountTxt = null;
        java.lang.String userNameFromComment = null;
        java.lang.String createAtFromComment = null;

        // With a null comment the getters are skipped, the strings stay null and both counts fall
        // back to 0, so the counters show "0".
        if ((dirtyFlags & 0x6L) != 0) {
            commentNotNull = comment != null;
            if (commentNotNull) {
                // read comment.content
                contentFromComment = comment.getContent();
                // read comment.head_img
                headImgFromComment = comment.getHead_img();
                // read comment.name
                userNameFromComment = comment.getName();
                // read comment.create_at
                createAtFromComment = comment.getCreate_at();
                // read comment.like_num
                likeNumFromComment = comment.getLike_num();
                // read comment.comment_num
                commentNumFromComment = comment.getComment_num();
            }


                // read String.valueOf(comment.like_num)
                likeCountTxt = java.lang.String.valueOf(likeNumFromComment);
                // read String.valueOf(comment.comment_num)
                commentCountTxt = java.lang.String.valueOf(commentNumFromComment);
        }
        // Same mask as above, so recomputed values are always written, including nulls that clear
        // the views.
        if ((dirtyFlags & 0x6L) != 0) {


                // The head image goes through the app's Glide loader, which receives a null URL
                // when there is no comment.
                com.brimero.chinacomic.util.glide.GlideImageLoader.load(this.headImage, headImgFromComment);


            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, createAtFromComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, likeCountTxt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, commentCountTxt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentFromComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userNameFromComment);
        }
        // The included bottom input runs its own pending bindings last, whether or not the comment
        // changed.
        executeBindingsOn(bottomCommentLayout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the entity are not seen until
        // setComment or invalidateAll is called.
        return false;
    }
}
