/*
 * Maps the 18 slots of the comment detail sheet, including the included reply bar, and fills the
 * header from one CommentEntity. Two dirty bits drive the cycle: setComment sets 0x1 and
 * invalidateAll sets 0x2. executeBindings refreshes the header when either bit is set.
 * Invalidation and pending checks are also passed to the contained reply binding, and every pass
 * ends by running that binding's own bindings, so both refresh together.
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
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.widget.EmptyView;
import com.brimero.chinacomic.widget.ExpandableTextView;
import com.brimero.chinacomic.widget.StatusLayout;

import brimero.baselibrary.widget.RefreshLayout;

/**
 * Binding of the comment detail sheet. Variable 3 is the header comment: head image, name,
 * content, time and the two counters are filled from it.
 */
public class FragmentCommentDetailBindingImpl extends FragmentCommentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 18 matches the bindings array. The include entry puts the comment_pop layout, which
        // sits under the root in slot 0, into slot 1 as a binding of its own.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0
            , new String[] {"comment_pop"}
            , new int[] {1}
            , new int[] {R.layout.comment_pop});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 become this class's private header fields; all other slots go to the base
        // constructor.
        sViewsWithIds.put(R.id.iv_cancel, 2);
        sViewsWithIds.put(R.id.rl_top_comment, 3);
        sViewsWithIds.put(R.id.iv_user_icon, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_create_time, 7);
        sViewsWithIds.put(R.id.ll_appraise, 8);
        sViewsWithIds.put(R.id.iv_appraise, 9);
        sViewsWithIds.put(R.id.tv_like_count, 10);
        sViewsWithIds.put(R.id.ll_comment, 11);
        sViewsWithIds.put(R.id.tv_comment_count, 12);
        sViewsWithIds.put(R.id.tv_episode, 13);
        sViewsWithIds.put(R.id.refresh_layout, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.empty_view, 16);
        sViewsWithIds.put(R.id.status_layout, 17);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView headImage;
    @NonNull
    private final TextView userName;
    @NonNull
    private final ExpandableTextView contentText;
    @NonNull
    private final TextView createTimeText;

    private long mDirtyFlags = -1L;

    public FragmentCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root, the included reply binding and 16 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // appraiseIcon comes first from slot 9 (iv_appraise), and statusView comes last from slot
        // 17.
        super(bindingComponent, root, 1
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[2]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[11]
            , (EmptyView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[15]
            , (RefreshLayout) bindings[14]
            , (CommentPopBindingImpl) bindings[1]
            , (StatusLayout) bindings[17]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The header image, name, content and time views are kept privately, since only
        // executeBindings writes them.
        this.headImage = (ImageView) bindings[4];
        this.headImage.setTag(null);
        this.userName = (TextView) bindings[5];
        this.userName.setTag(null);
        this.contentText = (ExpandableTextView) bindings[6];
        this.contentText.setTag(null);
        this.createTimeText = (TextView) bindings[7];
        this.createTimeText.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set, so the first pass fills the header even if setComment is never
        // called; it then shows empty texts and counts of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing overwrites a pending 0x1. The header still refreshes,
            // because executeBindings tests 0x3 and either bit passes that test.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the reply bar too, so both bindings repaint in the same pass.
        replyInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the reply bar counts as pending work for the whole sheet.
        if (replyInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id of the comment variable. Any other id returns false, so the caller learns
        // that the value was not taken.
        if (3 == variableId) {
            setComment((CommentEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComment(@Nullable CommentEntity comment) {
        // The field is written before the flag is raised, so executeBindings, which reads the
        // field after taking the flags, sees the new comment.
        this.comment = comment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that property 3, the comment, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on a snapshot of the field. A setComment arriving during this pass sets 0x1 again
        // and gets a pass of its own.
        CommentEntity comment = this.comment;
        String headImgFromComment = null;
        String userNameFromComment = null;
        String contentFromComment = null;
        String createAtFromComment = null;
        // These defaults apply when comment is null: null strings go to the text setters, and the
        // counters show "0".
        int likeNumFromComment = 0;
        int commentNumFromComment = 0;
        // 0x3 is 0x1 | 0x2, so either a new comment or a full invalidation refreshes the header.
        // With neither bit set, only the reply bar is run.
        if ((dirtyFlags & 0x3L) != 0) {
            if (comment != null) {
                // read comment.head_img
                headImgFromComment = comment.getHead_img();
                // read comment.name
                userNameFromComment = comment.getName();
                // read comment.content
                contentFromComment = comment.getContent();
                // read comment.create_at
                createAtFromComment = comment.getCreate_at();
                // read comment.like_num
                likeNumFromComment = comment.getLike_num();
                // read comment.comment_num
                commentNumFromComment = comment.getComment_num();
            }
            // Loads the head image through the app's GlideImageLoader from the head_img string,
            // which is null when no comment is set.
            com.brimero.chinacomic.util.glide.GlideImageLoader.load(this.headImage, headImgFromComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userNameFromComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentFromComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, createAtFromComment);
            // The int counters become text; for example, like_num 12 shows "12".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, String.valueOf(likeNumFromComment));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, String.valueOf(commentNumFromComment));
        }
        // Sits outside the 0x3 test, so the reply bar's own bindings run on every pass of this
        // binding.
        executeBindingsOn(replyInput);
    }
}
