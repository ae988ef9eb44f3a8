/*
 * Binds coin-package rows for a purchase list. Each ProductEntity.DataBean supplies the coin count
 * and price, while a struck-through comparison amount and a discount figure come from fixed tables
 * chosen by row position.
 */
package com.brimero.chinacomic.adapter;

import android.graphics.Paint;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.bean.ProductEntity;
import com.brimero.chinacomic.databinding.ItemPurchaseActivityBinding;

import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;

public class CoinProductAdapter extends BaseRecyclerAdapter<ProductEntity.DataBean> {

    /**
     * Both tables are indexed directly by row position, so the list must hold at most four
     * products, or a fifth row throws ArrayIndexOutOfBoundsException. Row 0, for example, shows
     * 600 crossed out and 100 as the discount.
     */
    private static final int[] primeCoins = {600, 1000, 6000, 10000};
    private static final int[] discountCoins = {100, 200, 2000, 5000};

    public CoinProductAdapter(int layoutResId, int variableId, List<ProductEntity.DataBean> data) {
        super(layoutResId, variableId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, int position, ProductEntity.DataBean product) {
        super.convert(holder, position, product);

        ItemPurchaseActivityBinding binding = (ItemPurchaseActivityBinding) holder.getBinding();

        binding.tvCoinNum.setText(binding.tvCoinNum.getContext().getString(R.string.coin_num, product.getCoin_num()));
        binding.tvPrice.setText(binding.tvPrice.getContext().getString(R.string.coin_price, product.getPrice()));

        binding.tvPrimeCoin.setText(binding.tvPrimeCoin.getContext().getString(R.string.prime_coin, primeCoins[position]));
        // Draws the comparison amount crossed out; setFlags replaces the paint's existing flags
        // rather than adding to them.
        binding.tvPrimeCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Adds a space on each side of the discount number.
        binding.tvDiscountCoin.setText(" " + String.valueOf(discountCoins[position]) + " ");
    }
}
