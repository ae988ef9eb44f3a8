/*
 * Binds comic rows for either a recent-read list or a download list, choosing which extra text to
 * fill from the layout id the adapter was built with. A selectMode flag switches row taps between
 * toggling a checkmark on the entity and opening the comic, and SelectionListener receives both
 * outcomes. setSelectMode changes the flag, clears selections when leaving the mode, and rebinds
 * all rows so the checkmarks appear or vanish.
 */
package com.brimero.chinacomic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.util.CacheManager;

import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;

public class RecentComicAdapter extends BaseRecyclerAdapter<ComicInfoEntity> {

    private boolean selectMode;

    /**
     * Kept because the same adapter serves two layouts, and convert branches on which one was
     * inflated.
     */
    private int layoutId;

    private SelectionListener selectionListener;

    /**
     * Adds a toggle callback to the base item-click listener, so one object handles both selection
     * changes and ordinary item taps.
     */
    public interface SelectionListener extends BaseAdapterListener<ComicInfoEntity> {
        void onSelectionToggled();
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public RecentComicAdapter(int layoutId, int variableId, List<ComicInfoEntity> data) {
        super(layoutId, variableId, data);
        this.layoutId = layoutId;
    }

    @Override
    public void convert(BaseViewHolder holder, int position, ComicInfoEntity comic) {
        super.convert(holder, position, comic);

        ImageView ivCheck = holder.itemView.findViewById(R.id.iv_check);
        TextView tvPlayForEpisode = holder.itemView.findViewById(R.id.tv_info);
        // Looking views up by id rather than through a typed binding lets one code path serve both
        // layouts. A view absent from the current layout comes back null, and only the view that
        // layout has is used below.
        TextView tvDownload = holder.itemView.findViewById(R.id.tv_total_size);

        ivCheck.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        ivCheck.setImageResource(comic.isSelected() ? R.mipmap.selected : R.mipmap.select);

        // Recent-read rows show the last chapter name. Download rows show the chapter count and
        // total size from DownloadHelper for this book_id, with the size formatted by
        // CacheManager.
        if (layoutId == R.layout.item_recent_read_comic) {
            tvPlayForEpisode.setText(tvPlayForEpisode.getContext().getString(R.string.play_to_episode, comic.getLast_chapter_name()));
        } else if (layoutId == R.layout.item_library_download) {
            tvDownload.setText(
                    tvDownload.getContext().getString(R.string.total_download_episodes_size,
                            DownloadHelper.countChapters(comic.getBook_id()),
                            CacheManager.formatSize(tvDownload.getContext(), DownloadHelper.sumByBook(comic.getBook_id()))));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectMode is read when the tap happens, not when the row was bound, so a mode
                // change governs taps even before rows are rebound.
                if (selectMode) {
                    comic.setSelected(!comic.isSelected());
                    ivCheck.setImageResource(comic.isSelected() ? R.mipmap.selected : R.mipmap.select);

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

        if (!this.selectMode) {
            // Leaving select mode clears every entity's flag, so re-entering the mode starts with
            // nothing checked.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(false);
            }
        }

        notifyDataSetChanged();
    }
}
