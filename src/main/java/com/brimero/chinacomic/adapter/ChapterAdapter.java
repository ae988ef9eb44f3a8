/*
 * Binds chapter rows (name with its selected state, update time, a VIP icon, like and comment
 * counts) and passes taps to an OnChapterClickListener set through setListener. A tap on the like
 * area goes to onAppraiseClick or onItemClick depending on is_dianzan. A tap anywhere else on the
 * row goes to onItemClick. With no listener set, taps do nothing.
 */
package com.brimero.chinacomic.adapter;

import android.view.View;

import com.brimero.chinacomic.databinding.ItemEpisodesFragmentBinding;
import com.brimero.chinacomic.bean.ChapterListEntity;

import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;

public class ChapterAdapter extends BaseRecyclerAdapter<ChapterListEntity.DataListBean.DataBean> {

    private OnChapterClickListener listener;

    public ChapterAdapter(int layoutId, int bindingId, List<ChapterListEntity.DataListBean.DataBean> list) {
        super(layoutId, bindingId, list);
    }

    @Override
    public void onBindItem(final BaseViewHolder holder, final int position, final ChapterListEntity.DataListBean.DataBean item) {
        super.onBindItem(holder, position, item);
        final ItemEpisodesFragmentBinding binding = (ItemEpisodesFragmentBinding) holder.getBinding();
        binding.chapterNameView.setText(item.getChapter_name());
        binding.chapterNameView.setSelected(item.isSelected());
        binding.updateTimeView.setText(item.getUpdate_at());
        //是否vip-1是vip，0不是vip，且是否已消费，0为未消费
        binding.vipIcon.setVisibility(item.getIs_vip() == 1 && item.getIs_consume() == 0 ? View.VISIBLE : View.GONE);
        // The counts are ints turned into text with String.valueOf, because passing an int
        // straight to setText would be read as a string resource id.
        binding.likeCountView.setText(String.valueOf(item.getDianzan_num()));
        binding.commentCountView.setText(String.valueOf(item.getComment_num()));
        binding.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only is_dianzan 0 reaches onAppraiseClick. A chapter already liked is passed
                    // on as a plain onItemClick.
                    if (item.getIs_dianzan() == 0) {
                        listener.onAppraiseClick(holder, position, item);
                    } else {
                    listener.onItemClick(holder, position,item);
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

    /**
     * Every row's click handler reads this field when the tap happens, so rows bound before this
     * call also use the new listener.
     */
    public void setListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a like callback to the item click from BaseAdapterListener.
     */
    public interface OnChapterClickListener extends BaseAdapterListener<ChapterListEntity.DataListBean.DataBean>{

        /**
         * Called for a tap on the like area of a chapter whose is_dianzan is 0.
         */
        void onAppraiseClick(BaseViewHolder holder, int position, ChapterListEntity.DataListBean.DataBean item);
    }

}
