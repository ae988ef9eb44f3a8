/*
 * Binds reply rows in a comment detail list. The pname view is shown only when pname is non-empty,
 * and the like icon is blue when like_status is 1. A tap on the like area always goes to
 * onAppraiseClick, whatever the like status. A tap elsewhere goes to onItemClick. Both happen only
 * once a listener has been set.
 */
package com.brimero.chinacomic.adapter;

import android.text.TextUtils;
import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.ItemCommentDetailBinding;
import com.brimero.chinacomic.bean.CommentEntity;

import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;

public class ReplyAdapter extends BaseRecyclerAdapter<CommentEntity>  {

    private OnReplyClickListener listener;

    public ReplyAdapter(int itemLayoutId, int itemBindingId, List<CommentEntity> list) {
        super(itemLayoutId, itemBindingId, list);
    }

    @Override
    public void onBindItem(final BaseRecyclerAdapter.BaseViewHolder holder, final int position, final CommentEntity item) {
        super.onBindItem(holder, position, item);
        ItemCommentDetailBinding binding = (ItemCommentDetailBinding) holder.getBinding();
        // An empty or null pname hides the view.
        binding.pname.setVisibility(TextUtils.isEmpty(item.getPname()) ? View.GONE : View.VISIBLE);
        binding.appraiseIcon.setImageResource(item.getLike_status() == 1 ? R.mipmap.appraise_blue : R.mipmap.appraise);
        binding.appraiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Unlike CommentAdapter, like_status is not checked here, so the listener
                    // receives like taps on replies that are already liked.
                    listener.onAppraiseClick(holder, position, item);
                }
            }
        });

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder, position, item);
                }
            }
        });
    }

    public void setListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    public interface OnReplyClickListener extends BaseAdapterListener<CommentEntity> {

        void onAppraiseClick(BaseViewHolder holder, int position, CommentEntity item);
    }

}
