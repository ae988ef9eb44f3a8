/*
 * Paged list of spend records: the first page loads in initData, pull-to-refresh reloads page 1,
 * and load-more asks for the next page. Every reply comes back through responseSuccess, which
 * clears the shared list on page 1, appends the rows and decides whether more pages can be loaded.
 * The datas list is owned here and handed to the adapter, so rows from all loaded pages stay in
 * one list.
 */
package com.brimero.chinacomic.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.ConsumeRecordEntity;
import com.brimero.chinacomic.databinding.ActivitySpendRecordBinding;
import com.brimero.chinacomic.presenter.mine.SpendRecordPresenter;
import com.brimero.chinacomic.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.base.mvp.view.PageView;

/**
 * 消费记录: the coins spent, 20 per page. Each row binds book name, "-coin" and the time through
 * variable 2 of the item layout.
 */
public class SpendRecordActivity extends BaseActivity<SpendRecordPresenter, PageView> implements PageView<ConsumeRecordEntity> {
    private ActivitySpendRecordBinding binding;
    private BaseRecyclerAdapter<ConsumeRecordEntity.DataListBean.DataBean> adapter;
    /**
     * Holds every row loaded so far; it is cleared only when a page-1 reply arrives.
     */
    private List<ConsumeRecordEntity.DataListBean.DataBean> datas = new ArrayList<>();
    /**
     * Number of the page last requested; it starts at 1 and is changed before each request, so
     * responseSuccess reads it to know which page the reply belongs to.
     */
    private int page = 1;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_spend_record);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setTitleRes(R.string.spend_record);
    }

    @Override
    protected void initListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from the first page; the old rows are removed only when its
                // reply arrives.
                page = 1;
                presenter.getConsumeRecords(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request. For example, after page 2 was shown,
                // load-more asks for page 3.
                page++;
                presenter.getConsumeRecords(page);
            }
        });
    }

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter = new BaseRecyclerAdapter<ConsumeRecordEntity.DataListBean.DataBean>(R.layout.item_spend_record, 2, datas));
        // Asks for page 1, since page starts at 1.
        presenter.getConsumeRecords(page);
    }

    @Override
    public void responseSuccess(ConsumeRecordEntity consumeRecordEntity) {
        // Only a page-1 reply can set the empty status; an empty later page keeps the rows already
        // shown.
        boolean empty = page == 1 && (consumeRecordEntity == null || consumeRecordEntity.getData() == null
                || ListUtils.isEmpty(consumeRecordEntity.getData().getData()));
        // The status is 1 when the first page came back empty, and -1 otherwise.
        binding.statusLayout.setStatus(empty ? 1 : -1);
        if (consumeRecordEntity == null || consumeRecordEntity.getData() == null) {
            return;
        }
        if (page == 1) {
            datas.clear();
        }
        List<ConsumeRecordEntity.DataListBean.DataBean> data = consumeRecordEntity.getData().getData();
        // More pages are offered only when this page came back full. For example, 20 rows keep
        // load-more on, while 7 rows or none turn it off.
        binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(data) && data.size() == 20);
        if (ListUtils.isNotEmpty(data)) {
            datas.addAll(data);
        }
        // The adapter gets the whole accumulated list each time, not only the new page.
        adapter.setData(datas);
    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Both calls are made, so the spinner stops whichever of refresh or load-more was running.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void responseFail(String failStatus) {

    }
}
