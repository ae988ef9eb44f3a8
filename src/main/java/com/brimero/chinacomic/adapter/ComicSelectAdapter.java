/*
 * Lists downloaded comics with a check mark for picking items in edit mode. Each row shows the
 * chapter count and total stored size that DownloadHelper reports for its book_id. In edit mode a
 * tap flips the item's selected flag, redraws its check mark and calls onSelectionChanged.
 * Otherwise the tap calls onItemClick. setEditMode switches the mode, clears selections when
 * leaving it and rebinds every row.
 */
package com.brimero.chinacomic.adapter;

import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.ItemLibraryDownloadBinding;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.util.CacheManager;

import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;

public class ComicSelectAdapter extends BaseRecyclerAdapter<ComicInfoEntity> {

    /**
     * When false, check marks are hidden and a tap opens the item instead of selecting it.
     */
    private boolean editMode;
    private OnSelectionListener listener;

    public ComicSelectAdapter(int mItemLayoutId, int mItemBindingId, List<ComicInfoEntity> list) {
        super(mItemLayoutId, mItemBindingId, list);
    }

    @Override
    public void onBindItem(final BaseViewHolder holder, final int position, final ComicInfoEntity item) {
        super.onBindItem(holder, position, item);
        final ItemLibraryDownloadBinding binding = (ItemLibraryDownloadBinding) holder.getBinding();
        binding.ivCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.ivCheck.setImageResource(item.isSelected() ? R.mipmap.selected : R.mipmap.select);
        // The chapter count and byte total are queried from DownloadHelper on every bind rather
        // than kept on the item.
        binding.tvTotalSize.setText(binding.tvTotalSize.getContext().getString(R.string.total_download_episodes_size, DownloadHelper.countChapters(item.getBook_id()), CacheManager.formatSize(binding.getRoot().getContext(), DownloadHelper.sumByBook(item.getBook_id()))));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    item.setSelected(!item.isSelected());
                    // Only this row's icon is redrawn, and the listener decides what else reflects
                    // the new selection.
                    binding.ivCheck.setImageResource(item.isSelected() ? R.mipmap.selected : R.mipmap.select);
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                } else {
                    if (listener != null) {
                        listener.onItemClick(holder, position, item);
                    }
                }
            }
        });

    }


    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode clears every item's selected flag, so entering it again starts with
        // nothing selected.
        if (!this.editMode) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setSelected(false);
            }
        }
        // Rebinds all rows so the check mark visibility follows the new mode.
        notifyDataSetChanged();
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    public interface OnSelectionListener extends BaseAdapterListener<ComicInfoEntity> {

        void onSelectionChanged();
    }


}
