/*
 * Adapts a list of tags for a flow tag layout. getView inflates item_search_tag on each call and
 * shows the item as text when it is a String. isSelectedPosition gives the layout a selection
 * state for each position. Items arrive through onlyAddAll or clearAndAddAll, and both notify the
 * change.
 */
package com.brimero.chinacomic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.flowtaglayout.SelectablePositionProvider;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements SelectablePositionProvider {

    private final List<T>  mDataList;
    private final Context mContext;

    public TagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_tag, null);
        TextView textView = view.findViewById(R.id.tv_tag);
        T t = mDataList.get(position);

        // setText for your custom view
        if(t instanceof String){
            textView.setText((String) t);
        }
        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Even positions such as 0 and 2 report selected, and odd ones do not.
        return position%2 == 0;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list. A null list throws in addAll after the old items have already been
     * cleared.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }
}
