/*
 * Binds video episode rows. Each row shows a lock for VIP episodes not yet consumed, sets the
 * title's selected state when EpisodeRecordDao has a record for the episode, and picks a text
 * color from the entity's own selection flag.
 */
package com.brimero.chinacomic.adapter;

import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.VideoEpisodeInfoEntity;
import com.brimero.chinacomic.dao.EpisodeRecordDao;
import com.brimero.chinacomic.databinding.EpisodeItemBindingBase;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;

public class VideoEpisodeAdapter extends BaseRecyclerAdapter<VideoEpisodeInfoEntity> {

    public VideoEpisodeAdapter(int layoutResId, int variableId, List<VideoEpisodeInfoEntity> data) {
        super(layoutResId, variableId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, VideoEpisodeInfoEntity episode) {
        super.convert(holder, position, episode);

        EpisodeItemBindingBase binding = (EpisodeItemBindingBase) holder.getBinding();

        binding.ivLock.setVisibility(episode.getIs_vip() == 1 && episode.getIs_consume() == 0 ? View.VISIBLE : View.GONE);
        // The view's selected state, taken from the record lookup, is what the color state list
        // applied below can react to when the episode is not highlighted.
        binding.tvEpisode.setSelected(EpisodeRecordDao.isRecorded(episode.getEpisode_id()));
        binding.tvEpisode.setText(episode.getEpisode_name());

        // Selected episodes are highlighted; others get back the layout's color, which a recycled
        // row may have lost.
        if (episode.isSelected()) {
            binding.tvEpisode.setTextColor(binding.tvEpisode.getContext().getResources().getColor(R.color.Cr_59df88));
        } else {
            binding.tvEpisode.setTextColor(binding.tvEpisode.getContext().getResources().getColorStateList(R.color.selected_text_white_selector));
        }
    }
}
