/*
 * Binds each ComicInfoEntity row using only the base adapter's convert, passing the layout id and
 * binding variable id through unchanged and adding no row-specific logic.
 */
package com.brimero.chinacomic.adapter;

import com.brimero.chinacomic.bean.ComicInfoEntity;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;

public class ComicInfoAdapter extends BaseRecyclerAdapter<ComicInfoEntity> {

    public ComicInfoAdapter(int layoutResId, int variableId, List<ComicInfoEntity> data) {
        super(layoutResId, variableId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, ComicInfoEntity comic) {
        super.convert(holder, position, comic);
    }
}
