package com.brimero.chinacomic.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.databinding.HomeModuleViewBinding;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;

/**
 * One module of the home screen: a title over a grid of comics, rowNum comics per row. Set the
 * title, rowNum and the comics, then call build().
 */
public class HomeModuleView extends LinearLayout {

    private final HomeModuleViewBinding binding;
    private String title;
    private int rowNum;
    private List<ComicInfoEntity> list;

    public HomeModuleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_module_view, this, true);
    }

    public HomeModuleView setTitle(String title) {
        this.title = title;
        return this;
    }

    public HomeModuleView setRowNum(int rowNum) {
        this.rowNum = rowNum;
        return this;
    }

    public HomeModuleView setList(List<ComicInfoEntity> list) {
        this.list = list;
        return this;
    }

    /**
     * Shows the title and the comics. Two per row use the wide cell, any other count the
     * three-column cell. Returns the adapter, so the caller can listen to item clicks.
     */
    public BaseRecyclerAdapter<ComicInfoEntity> build() {
        binding.titleView.setText(title);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, rowNum)));
        binding.recyclerView.setNestedScrollingEnabled(false);
        BaseRecyclerAdapter<ComicInfoEntity> adapter = new BaseRecyclerAdapter<>(
                rowNum == 2 ? R.layout.item_main_home_grid2 : R.layout.item_home_grid3, 5, list);
        binding.recyclerView.setAdapter(adapter);
        return adapter;
    }
}
