/*
 * Shows the coin balance and a paged list of purchase records, with links to the spend-record and
 * purchase pages. Both requests run in onResume, so coming back from the purchase page reloads the
 * balance and the records. Records arrive in getPurchaseRecordSuccess, which chooses the status
 * layout's empty state, clears the list on page 1, appends on later pages and decides whether
 * load-more stays on. Refresh resets to page 1, and load-more advances the page.
 */
package com.brimero.chinacomic.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.CoinPurchaseBinding;
import com.brimero.chinacomic.adapter.PurchaseRecordAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.CoinEntity;
import com.brimero.chinacomic.bean.PurchaseRecordEntity;
import com.brimero.chinacomic.presenter.mine.MyCoinsPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.view.CoinView;
import com.brimero.chinacomic.widget.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的金币
 */

public class MyCoinsActivity extends BaseActivity<MyCoinsPresenter, CoinView> implements CoinView {
    private CoinPurchaseBinding binding;
    private PurchaseRecordAdapter adapter;
    private List<PurchaseRecordEntity.DataListBean.DataBean> datas = new ArrayList<>();
    /**
     * onResume requests whatever page is current, so the list is replaced only when page is 1.
     * After loading page 3, for example, a resume requests page 3 again and appends the response.
     */
    private int page = 1;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_coins);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titlebar.setTitleRes(R.string.my_coins)
                .setRightText(R.string.spend_record)
                .setOnTopbarClickListener(new Titlebar.TopbarClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        ActivityNavigator.startActivity(MyCoinsActivity.this, SpendRecordActivity.class);
                    }
                });
    }

    @Override
    protected void initListeners() {
        binding.tvPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(mContext, PurchaseActivity.class);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getPurchaseRecord(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                presenter.getPurchaseRecord(page);
            }
        });
    }

    @Override
    protected void initData() {
        binding.rvRecords.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps datas, which is refilled in place by getPurchaseRecordSuccess.
        binding.rvRecords.setAdapter(adapter = new PurchaseRecordAdapter(R.layout.item_purchase_record, 0, datas));
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getCoinNum();
        presenter.getPurchaseRecord(page);
    }

    @Override
    public void responseSuccess(CoinEntity resultBean) {
        if (resultBean == null || resultBean.getData() == null) {
            return;
        }
        binding.tvCoins.setText(String.valueOf(resultBean.getData().getCoin()));
    }

    @Override
    public void getPurchaseRecordSuccess(PurchaseRecordEntity purchaseRecordEntity) {
        // Only page 1 can switch the status layout to the value chosen for empty; a later page
        // that returns nothing leaves the existing list shown.
        boolean empty = page == 1 && (purchaseRecordEntity == null || purchaseRecordEntity.getData() == null
                || ListUtils.isEmpty(purchaseRecordEntity.getData().getData()));
        statusLayout.setStatus(empty ? 1 : -1);
        if (purchaseRecordEntity == null || purchaseRecordEntity.getData() == null) {
            return;
        }
        if (page == 1) {
            datas.clear();
        }
        List<PurchaseRecordEntity.DataListBean.DataBean> data = purchaseRecordEntity.getData().getData();
        // Load-more stays on only after a full page of 20 records; a shorter or empty page is
        // taken as the last.
        binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(data) && data.size() == 20);
        if (ListUtils.isNotEmpty(data)) {
            datas.addAll(data);
        }
        // setData runs even when no rows were added, so a page-1 response with an empty list shows
        // the cleared list.
        adapter.setData(datas);
    }

    @Override
    public void finishRefreshOrLoadMore() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void responseFail(String failStatus) {

    }
}
