/*
 * Binds comic cells and treats positions in groups of three as columns. Each bind copies the
 * root's layout params, sets margins from the column (position % 3) and from whether the cell is
 * one of the first three, and sets the result back on the root. It then loads the cover through
 * GlideImageLoader and fills the name, the latest chapter text and a hot tag shown when is_update
 * is 1.
 */
package com.brimero.chinacomic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brimero.chinacomic.databinding.ItemDailySubBinding;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.ScreenUtils;

public class ComicGridAdapter extends BaseRecyclerAdapter<ComicInfoEntity> {


    public ComicGridAdapter(int itemLayoutId, int itemBindingId, List<ComicInfoEntity> list) {
        super(itemLayoutId, itemBindingId, list);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position, ComicInfoEntity item) {
        super.onBindItem(holder, position, item);

        ItemDailySubBinding binding = (ItemDailySubBinding) holder.getBinding();

        Context context = binding.getRoot().getContext();

        // The margins are edited on a copy of the root's current params, and the copy is only
        // applied to the view further down.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(holder.getBinding().getRoot().getLayoutParams());

        if (position == 0 || position == 1 || position == 2) {
            layoutParams.topMargin = ScreenUtils.dp2px(context, 10f);
        }
        // Column 0 gets 3dp on the right, column 1 gets 2dp on each side and column 2 gets 4dp on
        // the left. Every column gets 13dp at the bottom, and the top is 10dp only at positions 0
        // to 2. For example, position 4 is column 1, so its margins are 2, 0, 2, 13 dp.
        if (position % 3 == 0) {
            layoutParams.setMargins(0, position == 0 ? ScreenUtils.dp2px(context, 10f) : 0, ScreenUtils.dp2px(context, 3f), ScreenUtils.dp2px(context, 13f));
        } else if (position % 3 == 1) {
            layoutParams.setMargins(ScreenUtils.dp2px(context, 2f), position == 1 ? ScreenUtils.dp2px(context, 10f) : 0, ScreenUtils.dp2px(context, 2f),
                    ScreenUtils.dp2px(context, 13f));
        } else if (position % 3 == 2) {
            layoutParams.setMargins(ScreenUtils.dp2px(context, 4f), position == 2 ? ScreenUtils.dp2px(context, 10f) : 0, 0, ScreenUtils.dp2px(context, 13f));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
        holder.getBinding().getRoot().setLayoutParams(params);
        /*
         * 加载封面图片
         */
        GlideImageLoader.load(binding.coverView, item.getCover());
        binding.nameView.setText(item.getBook_name());
        // The update text is set only when a last chapter name exists, and it is formatted through
        // TextViewUtils.
        if (!TextUtils.isEmpty(item.getLast_chapter_name())) {
            binding.updateView.setText(TextViewUtils.getUpdateChapterText(context, item.getLast_chapter_name()));
        }
        binding.hotTagView.setVisibility(item.getIs_update() == 1 ? View.VISIBLE : View.GONE);
    }

}
