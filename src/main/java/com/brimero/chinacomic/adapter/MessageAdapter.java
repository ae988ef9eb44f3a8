/*
 * Binds message rows on top of the base adapter's binding: an icon chosen from is_read, plus the
 * message's name, creation time and content.
 */
package com.brimero.chinacomic.adapter;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.MessageEntity;
import com.brimero.chinacomic.databinding.ItemMessageBinding;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;

public class MessageAdapter extends BaseRecyclerAdapter<MessageEntity.DataBean> {

    public MessageAdapter(int layoutResId, int variableId, List<MessageEntity.DataBean> data) {
        super(layoutResId, variableId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, MessageEntity.DataBean message) {
        super.convert(holder, position, message);

        ItemMessageBinding binding = (ItemMessageBinding) holder.getBinding();
        // Only an is_read value of 1 counts as read; 0 or any other value shows the unread icon.
        binding.ivIcon.setImageResource(message.getIs_read() == 1 ? R.mipmap.news_readed : R.mipmap.news_unreaded);
        binding.tvTitle.setText(message.getName());
        binding.tvTime.setText(message.getCreate_at());
        binding.tvContent.setText(message.getContent());
    }
}
