/*
 * Generic RecyclerView adapter built on data binding. onCreateViewHolder inflates layoutId into a
 * binding held by BaseViewHolder. onBindViewHolder sets the item at each position as variableId,
 * flushes the binding, installs a click listener that forwards to listener, and then calls
 * onBindItem, which hands over to convert. dataList is read on every bind and count; setData and
 * refreshItem replace it and notify the RecyclerView.
 */
package brimero.baselibrary.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 基于 DataBinding 的通用列表适配器：每个条目用 layoutId 的布局创建绑定，把条目数据设到 variableId
 * 对应的绑定变量上，点击条目时回调 listener。
 * 子类重写 onBindItem 或 convert（同一个绑定时机的两个名字）并调用 super。
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    protected int layoutId;
    protected int variableId;
    protected List<T> dataList;
    protected BaseAdapterListener<T> listener;

    public BaseRecyclerAdapter(int layoutId, int variableId, List<T> dataList) {
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.dataList = dataList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's own layout params are resolved against it.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Only reached for positions below getItemCount, so dataList is non-null here.
        final T item = dataList.get(position);
        holder.getBinding().setVariable(variableId, item);
        // Applies the new variable now rather than on the next frame, so the row shows this item
        // before onBindItem runs and before it is measured.
        holder.getBinding().executePendingBindings();
        // The listener keeps the position and item from this bind; a later bind of the same holder
        // installs a new one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder, position, item);
                }
            }
        });
        // Runs after the base click listener is set, so a subclass that calls setOnClickListener
        // here replaces it.
        onBindItem(holder, position, item);
    }

    /**
     * 绑定一个条目，默认交给 convert。
     */
    public void onBindItem(BaseViewHolder holder, int position, T item) {
        convert(holder, position, item);
    }

    /**
     * 绑定一个条目，子类按需重写。
     */
    public void convert(BaseViewHolder holder, int position, T item) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) clears the rows without any bind being
        // attempted.
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClickListener(BaseAdapterListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 换成新的数据并刷新整个列表。
     */
    public void setData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 换成新的数据并只刷新 position 这一条。
     */
    public void refreshItem(List<T> dataList, int position) {
        this.dataList = dataList;
        // Rows other than position are not rebound and keep showing the data they were last bound
        // with.
        notifyItemChanged(position);
    }

    /**
     * Holds the binding so onBindViewHolder can set variables on it; its itemView is the binding's
     * root.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BaseViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
