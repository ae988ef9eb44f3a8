/*
 * Callback that BaseRecyclerAdapter calls with a clicked row's holder, position and item.
 */
package brimero.baselibrary.adapter;

/**
 * 列表条目点击回调，BaseRecyclerAdapter 把被点击的条目和位置交给它。
 */
public interface BaseAdapterListener<T> {

    void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, T item);
}
