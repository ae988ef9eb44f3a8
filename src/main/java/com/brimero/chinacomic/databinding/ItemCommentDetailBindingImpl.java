/*
 * setComment stores one CommentEntity, sets the 0x1 bit and schedules a rebind. executeBindings
 * then swaps the flags out under the instance monitor and, if either bit is set, reads seven
 * fields of the entity and writes them to seven views. The constructor maps twelve slots, passes
 * ten to ItemCommentDetailBinding, and keeps the root and slot 5. The comment field and the dirty
 * flags are the state the setter and the binding pass share.
 */
package com.brimero.chinacomic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.CommentEntity;

/**
 * Binding for one reply row of the comment detail. It fills the same views as a comment row plus pname, with
 * create_at shown in textView.
 */
public class ItemCommentDetailBindingImpl extends ItemCommentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_content, 8);
        viewsWithIds.put(R.id.ll_report, 9);
        viewsWithIds.put(R.id.ll_appraise, 10);
        // ll_content, ll_report, ll_appraise and iv_appraise take fixed slots 8 to 11. The views
        // the binding writes to take slots 1 to 7 through their layout tags, and slot 0 is the
        // root.
        viewsWithIds.put(R.id.iv_appraise, 11);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView textView;

    // 0x1: comment changed, 0x2: full rebind requested
    private long dirtyFlags = -1;
    public ItemCommentDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots in all: the root, seven bound views and four views found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private ItemCommentDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.headImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 5 is kept privately, and executeBindings writes create_at into it.
        this.textView = (TextView) bindings[5];
        this.textView.setTag(null);
        this.pname.setTag(null);
        this.likeCount.setTag(null);
        this.commentCount.setTag(null);
        this.contentText.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // The tags are cleared and the root tag is set before invalidateAll, so the first
        // scheduled pass finds every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them. 0x2 alone still passes the 0x3 mask
                // in executeBindings, so no update is skipped.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the id setComment notifies with. A value that is not a CommentEntity throws
        // ClassCastException, and other ids return false and leave comment unchanged.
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
            // ORing keeps a pending 0x2. After construction the flags go from 0x2 to 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // A setComment that runs after this swap sets a new bit and schedules another rebind,
            // so its value is bound on the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String createAtName = null;
        int commentNum = 0;
        int likeNum = 0;
        java.lang.String javaLangStringCommentNum = null;
        java.lang.String nameName = null;
        java.lang.String headImgName = null;
        java.lang.String javaLangStringLikeNum = null;
        java.lang.String contentName = null;
        java.lang.String pnameName = null;
        com.brimero.chinacomic.bean.CommentEntity comment = this.comment;
        // Worked case: flags 0x3 give 0x3 & 0x3 = 3, which is nonzero, so all views are set. With
        // a null comment the five strings stay null and both counts become "0".
        if ((dirtyFlags & 0x3L) != 0) {
            if(comment != null) {
                // read comment.pname
                pnameName = comment.getPname();
                // read comment.content
                contentName = comment.getContent();
                // read comment.head_img
                headImgName = comment.getHead_img();
                // read comment.name
                nameName = comment.getName();
                // read comment.create_at
                createAtName = comment.getCreate_at();
                // read comment.comment_num
                commentNum = comment.getComment_num();
                // read comment.like_num
                likeNum = comment.getLike_num();
            }


            // read String.valueOf(comment.comment_num)
            javaLangStringCommentNum = java.lang.String.valueOf(commentNum);
            // read String.valueOf(comment.like_num)
            javaLangStringLikeNum = java.lang.String.valueOf(likeNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The head image path is passed to GlideImageLoader even when it is null.
            com.brimero.chinacomic.util.glide.GlideImageLoader.load(this.headImage, headImgName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, createAtName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pname, pnameName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, javaLangStringLikeNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, javaLangStringCommentNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, nameName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
