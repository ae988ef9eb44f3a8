/*
 * Binds comment rows with an optional chapter label and a like icon that is blue when like_status
 * is 1. A tap on the like area goes to onAppraiseClick only while like_status is 0, and to
 * onItemClick otherwise. A tap elsewhere on the row goes to onItemClick. Each case needs a
 * listener set through setListener.
 */
package com.brimero.chinacomic.adapter;

import android.text.TextUtils;
import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.AbstractCommentItemBinding;
import com.brimero.chinacomic.bean.CommentEntity;

import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;

public class CommentAdapter extends BaseRecyclerAdapter<CommentEntity>  {

    private OnAppraiseClickListener listener;

    public CommentAdapter(int itemLayoutId, int itemBindingId, List<CommentEntity> list) {
        super(itemLayoutId, itemBindingId, list);
    }

    @Override
    public void onBindItem(final BaseRecyclerAdapter.BaseViewHolder holder, final int position, final CommentEntity item) {
        super.onBindItem(holder, position, item);
        AbstractCommentItemBinding binding = (AbstractCommentItemBinding) holder.getBinding();
        // An empty chapter name clears the label a recycled row may still show.
        if (!TextUtils.isEmpty(item.getChapter_name())) {
            binding.chapterNameView.setText(binding.getRoot().getContext().getString(R.string.episode_comment, item.getChapter_name()));
        } else {
            binding.chapterNameView.setText("");
        }
        // A like_status of 1 shows appraise_blue, and any other value shows appraise.
        binding.appraiseIcon.setImageResource(item.getLike_status() == 1 ? R.mipmap.appraise_blue : R.mipmap.appraise);
        binding.appraiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // An already liked comment gets no second like call, so the tap is handed on
                    // as an item click.
                    if(item.getLike_status()==0){
                        listener.onAppraiseClick(holder, position, item);
                    }else {
                        listener.onItemClick(holder, position, item);
                    }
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

    public void setListener(OnAppraiseClickListener listener) {
        this.listener = listener;
    }

    public interface OnAppraiseClickListener extends BaseAdapterListener<CommentEntity>{

        /**
         * Called for a tap on the like area of a comment whose like_status is 0.
         */
        void onAppraiseClick(BaseViewHolder holder, int position, CommentEntity item);
    }

}
