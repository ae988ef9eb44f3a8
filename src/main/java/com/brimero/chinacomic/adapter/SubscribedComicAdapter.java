/*
 * Binds subscribed comics in a three-column grid: an update badge, a cover loaded through
 * GlideImageLoader, the title, the latest chapter and play progress, plus per-column margins
 * worked out from position. A selectMode flag makes taps toggle a checkmark on the entity and call
 * onSelectionToggled; outside the mode, taps go to onItemClick. setSelectMode flips the flag,
 * clears every selection when turning it off, and rebinds the whole grid.
 */
package com.brimero.chinacomic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.databinding.ItemLibrarySubscribeBinding;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader;

import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;
import brimero.baselibrary.util.ScreenUtils;

public class SubscribedComicAdapter extends BaseRecyclerAdapter<ComicInfoEntity> {

    private boolean selectMode;

    private GridSelectionListener selectionListener;

    public interface GridSelectionListener extends BaseAdapterListener<ComicInfoEntity> {
        void onSelectionToggled();
    }

    public void setSelectionListener(GridSelectionListener listener) {
        selectionListener = listener;
    }

    public SubscribedComicAdapter(int layoutResId, int variableId, List<ComicInfoEntity> data) {
        super(layoutResId, variableId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, ComicInfoEntity comic) {
        super.convert(holder, position, comic);

        ItemLibrarySubscribeBinding binding = (ItemLibrarySubscribeBinding) holder.getBinding();
        Context context = holder.getBinding().getRoot().getContext();

        binding.tvUpdateBadge.setVisibility(comic.getIs_update() == 1 ? View.VISIBLE : View.GONE);
        GlideImageLoader.load(binding.ivCover, comic.getCover());
        binding.tvBookName.setText(comic.getBook_name());
        binding.tvChapter.setText(TextViewUtils.getUpdateChapterText(context, comic.getLast_chapter_name()));
        // A play_chapter_id of 0 is read as never played and shows a fixed message instead of a
        // chapter name.
        if (comic.getPlay_chapter_id() == 0) {
            binding.tvPlayed.setText(context.getString(R.string.not_yet_played));
        } else {
            binding.tvPlayed.setText(context.getString(R.string.play_to_episode, comic.getPlay_chapter_name()));
        }

        //设置外边距
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(holder.getBinding().getRoot().getLayoutParams());
        // The column is position modulo 3, and each column gets its own horizontal gaps. For
        // example, position 4 gives n = 1, the middle column, with 2dp on both sides. Every cell
        // gets 15dp on top.
        int n = position % 3;
        if (n == 0) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 15.0F), ScreenUtils.dp2px(context, 3.0F), 0);
        } else if (n == 1) {
            layoutParams.setMargins(ScreenUtils.dp2px(context, 2.0F), ScreenUtils.dp2px(context, 15.0F), ScreenUtils.dp2px(context, 2.0F), 0);
        } else if (n == 2) {
            layoutParams.setMargins(ScreenUtils.dp2px(context, 4.0F), ScreenUtils.dp2px(context, 15.0F), 0, 0);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutParams);
        holder.getBinding().getRoot().setLayoutParams(lp);

        binding.ivCheck.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        binding.ivCheck.setImageResource(comic.isSelected() ? R.mipmap.selected : R.mipmap.select);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectMode is read at tap time. The checkmark is updated in place, and the
                // listener is told only that a toggle happened, with no item or position passed.
                if (selectMode) {
                    comic.setSelected(!comic.isSelected());
                    binding.ivCheck.setImageResource(comic.isSelected() ? R.mipmap.selected : R.mipmap.select);

                    if (selectionListener != null) {
                        selectionListener.onSelectionToggled();
                    }
                } else {
                    if (selectionListener != null) {
                        selectionListener.onItemClick(holder, position, comic);
                    }
                }
            }
        });
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;

        // The reset loop runs only when ListUtils.isNotEmpty accepts dataList. The rebind after it
        // runs on every call, so checkmarks appear or vanish either way.
        if (!this.selectMode && ListUtils.isNotEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(false);
            }
        }

        notifyDataSetChanged();
    }
}
