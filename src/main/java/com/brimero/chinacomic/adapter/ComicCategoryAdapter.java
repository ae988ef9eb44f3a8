/*
 * Binds comic rows for a category list on top of the base adapter's binding, filling in category,
 * latest chapter, follower count and a VIP badge from each ComicInfoEntity. It also rebuilds each
 * row's layout params so the first row gets extra top spacing and every row gets a bottom gap.
 */
package com.brimero.chinacomic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.databinding.ComicCoverBindingBase;
import com.brimero.chinacomic.util.TextViewUtils;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;
import brimero.baselibrary.util.ScreenUtils;

public class ComicCategoryAdapter extends BaseRecyclerAdapter<ComicInfoEntity> {

    public ComicCategoryAdapter(int layoutResId, int variableId, List<ComicInfoEntity> data) {
        super(layoutResId, variableId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, ComicInfoEntity comic) {
        super.convert(holder, position, comic);

        ComicCoverBindingBase binding = (ComicCoverBindingBase) holder.getBinding();
        Context context = binding.getRoot().getContext();

        binding.tvCategory.setText(TextViewUtils.formatCategories(comic.getCategory_name()));
        binding.tvUpdate.setText(holder.itemView.getContext().getString(R.string.update_chapter, comic.getLast_chapter_name()));
        binding.tvFollow.setText(String.valueOf(comic.getFollow()));
        // The badge shows only when is_vip equals 1; any other value hides it and frees its space.
        binding.ivVip.setVisibility((comic.getIs_vip() == 1) ? View.VISIBLE : View.GONE);

        //第一个item增加上边距
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(holder.getBinding().getRoot().getLayoutParams());
        // Margins are set on every bind, not just for position 0, so a recycled row that once sat
        // first has its 10dp top margin removed again and keeps only the 15dp bottom gap.
        if (position == 0) {
            layoutParams.setMargins(0, ScreenUtils.dp2px(context, 10.0F), 0, ScreenUtils.dp2px(context, 15.0F));
        } else {
            layoutParams.setMargins(0, 0, 0, ScreenUtils.dp2px(context, 15.0F));
        }
        // The LinearLayout.LayoutParams copy keeps the width, height and margins taken from the
        // row's current params and set above.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutParams);
        holder.getBinding().getRoot().setLayoutParams(lp);
    }
}
