/*
 * Binds square episode tiles in one of two sizes fixed at construction. Selection is shown through
 * the tile background and the title color, and a VIP marker appears for episodes not yet consumed.
 */
package com.brimero.chinacomic.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;
import com.brimero.chinacomic.databinding.ItemSelectVideoDetailEpisodeBinding;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;
import brimero.baselibrary.util.ScreenUtils;

public class VideoEpisodeSizeAdapter extends BaseRecyclerAdapter<VideoEpisodeInfoEntity> {

    //类型 0小 1大
    private int itemSizeType;

    public VideoEpisodeSizeAdapter(int layoutResId, int variableId, List<VideoEpisodeInfoEntity> data, int sizeType) {
        super(layoutResId, variableId, data);
        itemSizeType = sizeType;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, VideoEpisodeInfoEntity episode) {
        super.convert(holder, position, episode);

        ItemSelectVideoDetailEpisodeBinding binding = (ItemSelectVideoDetailEpisodeBinding) holder.getBinding();

        ViewGroup.LayoutParams layoutParams = binding.vItem.getLayoutParams();
        // Type 0 gives a 50dp square and any other value gives 60dp. The params object is changed
        // in place and set back so the view lays itself out again.
        layoutParams.width = itemSizeType == 0 ? ScreenUtils.dp2px(holder.itemView.getContext(), 50.0F) : ScreenUtils.dp2px(holder.itemView.getContext(), 60.0F);
        layoutParams.height = itemSizeType == 0 ? ScreenUtils.dp2px(holder.itemView.getContext(), 50.0F) : ScreenUtils.dp2px(holder.itemView.getContext(), 60.0F);
        binding.vItem.setLayoutParams(layoutParams);

        // The default background is reset on every bind, so a recycled tile that showed a
        // selection does not keep the selected border.
        binding.vItem.setBackgroundResource(R.drawable.grayef_rec_solid_selector);

        if (episode.isSelected()) {
            binding.vItem.setBackgroundResource(R.drawable.border_blue_corner_selector);
        }

        binding.ivVip.setVisibility(episode.getIs_vip() == 1 && episode.getIs_consume() == 0 ? View.VISIBLE : View.GONE);

        // Selected titles use Cr_59df88 and others Cr_59595a, driven by the same selection flag
        // that picked the border.
        binding.tvEpisodeName.setTextColor(binding.tvEpisodeName.getResources().getColor(episode.isSelected() ? R.color.Cr_59df88 : R.color.Cr_59595a));

        binding.tvEpisodeName.setText(episode.getEpisode_name());
    }
}
