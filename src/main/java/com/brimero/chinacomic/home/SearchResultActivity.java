/*
 * Shows paged search results for one keyword and lets the user search again from its own box.
 * initData reads the keyword from the intent, puts it in the box and asks SearchResultPresenter
 * for page 1. Pull-to-refresh, load-more and the keyboard's search key each call getSearchList
 * with searchKey and page. The presenter answers through responseSuccess, responseFail and
 * finishRefreshOrLoadMore, and the page counter is shared between those callbacks and the refresh
 * listener. Tapping a row opens the video detail screen for its book id.
 */
package com.brimero.chinacomic.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.ComicCategoryAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.databinding.SearchResultBinding;
import com.brimero.chinacomic.presenter.home.SearchResultPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.base.mvp.view.RefreshView;

/**
 * Paged results for the keyword passed as "search_key". page holds the last page requested (less
 * one after a failed load-more) and starts at 1.
 */
public class SearchResultActivity extends BaseActivity<SearchResultPresenter, RefreshView> implements View.OnClickListener,
        TextView.OnEditorActionListener,
        RefreshView<ComicsEntity>,
        BaseAdapterListener<ComicInfoEntity> {

    private SearchResultBinding binding;
    /**
     * Keyword used by every request; refresh and load-more reuse it until a new keyboard search
     * replaces it.
     */
    private String searchKey;
    /**
     * Rows loaded so far across all pages; this same list is handed to the adapter.
     */
    private List<ComicInfoEntity> datas = new ArrayList<>();
    private ComicCategoryAdapter adapter;

    private int page = 1;

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
    }

    @Override
    protected void initListeners() {
        // Refresh resets page to 1 and load-more bumps it before the request, so page always names
        // the page in flight; on page 2, load-more asks for page 3.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getSearchList(searchKey, page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                presenter.getSearchList(searchKey, page);
            }
        });
        binding.etSearch.setOnEditorActionListener(this);
        binding.tvCancel.setOnClickListener(this);

        // Needs the adapter that initData creates, so this only works once initData has run.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // SearchActivity puts the keyword under this same "search_key" key.
            searchKey = getIntent().getStringExtra("search_key");
        }
        binding.etSearch.setText(searchKey);

        presenter.getSearchList(searchKey, page);

        binding.rlResult.setLayoutManager(new LinearLayoutManager(this));
        binding.rlResult.setAdapter(adapter = new ComicCategoryAdapter(R.layout.item_genre_comic, 5, datas));
    }

    @Override
    public void responseSuccess(ComicsEntity obj) {
        //更新status layout
        boolean isEmpty = page == 1 && (obj == null || obj.getData() == null || ListUtils.isEmpty(obj.getData().getData()));
        // The empty status is shown only when the first page comes back empty. An empty later page
        // keeps the rows already loaded.
        statusLayout.setStatus(isEmpty ? 1 : -1);
        // A null answer or null data leaves the load-more setting, the no-result text and the rows
        // as they were.
        if (obj != null && obj.getData() != null) {
            List<ComicInfoEntity> data = obj.getData().getData();
            binding.tvNoResult.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            // Load-more stays on only while a page comes back with at least 20 rows; a page of 13
            // rows is taken as the last one.
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(data) && data.size() >= 20);
            if (ListUtils.isNotEmpty(data)) {
                // Page 1 replaces the rows, so refresh and a new search start a fresh list; later
                // pages are appended to it.
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(data);
                adapter.setData(datas);
            }
        }
    }

    @Override
    public void responseFail(String errMsg) {
        // A failed load-more is asked for again on the next pull, not skipped.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // a new search starts over from the first page and is kept for refresh and load more
            searchKey = TextViewUtils.getViewText(binding.etSearch);
            page = 1;
            presenter.getSearchList(searchKey, page);
        }
        // Returning true consumes every editor action, including ones that are not searches.
        return true;
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, ComicInfoEntity data) {
        // Opens the video comic detail screen by the tapped row's book id.
        toVideoComicDetailActivity(data.getBook_id());
    }

    private void toVideoComicDetailActivity(int bookId) {
        ActivityNavigator.startVideoDetail(mContext, bookId);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text is handled here; it closes the screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Both are ended on every call, whichever gesture started the request.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }
}
