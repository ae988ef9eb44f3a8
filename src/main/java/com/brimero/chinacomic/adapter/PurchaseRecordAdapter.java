/*
 * Binds purchase-history rows after the base adapter's own binding, filling in a payment label,
 * the update time and the coin amount from each record.
 */
package com.brimero.chinacomic.adapter;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.PurchaseRecordEntity;
import com.brimero.chinacomic.databinding.ItemPurchaseRecordBinding;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;

public class PurchaseRecordAdapter extends BaseRecyclerAdapter<PurchaseRecordEntity.DataListBean.DataBean> {

    public PurchaseRecordAdapter(int layoutResId, int variableId, List<PurchaseRecordEntity.DataListBean.DataBean> data) {
        super(layoutResId, variableId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, PurchaseRecordEntity.DataListBean.DataBean record) {
        super.convert(holder, position, record);

        ItemPurchaseRecordBinding binding = (ItemPurchaseRecordBinding) holder.getBinding();

        // Pay type 1 is the only case given a label here, the Google Pay string; other pay types
        // leave tvPayType untouched.
        if (record.getPay_type() == 1) {
            binding.tvPayType.setText(binding.tvPayType.getContext().getString(R.string.google_pay));
        }

        binding.tvUpdateAt.setText(record.getUpdate_at());
        binding.tvCoin.setText(record.getPay_coin());
    }
}
