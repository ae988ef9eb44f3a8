/*
 * Binds chapter rows in an episode picker. Each row shows a lock for VIP chapters not yet
 * consumed, a downloaded marker, and a selection state. A tap toggles that selection on the entity
 * itself and then calls the base adapter's listener.
 */
package com.brimero.chinacomic.adapter;

import android.view.View;

import com.brimero.chinacomic.bean.EpisodeInfoEntity;
import com.brimero.chinacomic.databinding.ItemSelectEpisodeBinding;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;

public class EpisodeSelectAdapter extends BaseRecyclerAdapter<EpisodeInfoEntity> {

    public EpisodeSelectAdapter(int layoutResId, int variableId, List<EpisodeInfoEntity> data) {
        super(layoutResId, variableId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, EpisodeInfoEntity episode) {
        super.convert(holder, position, episode);

        ItemSelectEpisodeBinding binding = (ItemSelectEpisodeBinding) holder.getBinding();

        binding.ivLock.setVisibility(episode.getIs_vip() == 1 && episode.getIs_consume() == 0 ? View.VISIBLE : View.GONE);
        binding.tvEpisode.setText(episode.getChapter_name());
        binding.llEpisode.setSelected(episode.isSelected());
        binding.ivDownloaded.setVisibility(!episode.isDownloaded() ? View.GONE : View.VISIBLE);
        binding.llEpisode.setEnabled(!episode.isDownloaded());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the entity so the choice survives rebinding, then mirrors it
                // on the view directly instead of asking the adapter to rebind. The position
                // passed on is the one captured when the row was bound.
                episode.setSelected(!episode.isSelected());
                binding.llEpisode.setSelected(episode.isSelected());

                if (listener != null) {
                    listener.onItemClick(holder, position, episode);
                }
            }
        });
    }
}
