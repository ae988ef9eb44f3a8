/*
 * Shows the comics of one category as a paged list with pull-to-refresh and load-more. getInstance
 * puts the category id into the arguments. initData reads it, requests page 1 from
 * GenreSubPresenter and attaches a ComicCategoryAdapter backed by datas. Refresh resets page to 1
 * and load-more increments it, and responseSuccess replaces or extends datas depending on that
 * page number. Tapping a row opens the video detail screen for its book id.
 */
package com.brimero.chinacomic.genre;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.FragmentHottestBinding;
import com.brimero.chinacomic.adapter.ComicCategoryAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.presenter.genre.GenreSubPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.base.mvp.view.RefreshView;

public class GenreSubFragment extends BaseFragment<GenreSubPresenter, RefreshView> implements RefreshView<ComicsEntity>, BaseAdapterListener<ComicInfoEntity> {
    private BaseRecyclerAdapter<ComicInfoEntity> adapter;
    private FragmentHottestBinding binding;
    private List<ComicInfoEntity> datas = new ArrayList<>();
    private int categoryId;
    /**
     * Set at the end of initData. setUserVisibleHint checks it so that no request is made before
     * the category id is read and the list is built.
     */
    private boolean isDataInited;
    /**
     * Page number of the last request (less one after a failed load-more); 1 is the first page.
     */
    private int page = 1;

    /**
     * The id travels in the arguments bundle under the same key that initData reads.
     */
    public static GenreSubFragment getInstance(int category_id) {
        Bundle args = new Bundle();
        args.putInt("category_id", category_id);
        GenreSubFragment fragment = new GenreSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hottest;
    }

    @Override
    protected void clickBack() {

    }

    @Override
    protected void initListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load the next page
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pre-increment: once page 1 is shown the request is for page 2, and page already
                // holds 2 when the response arrives.
                presenter.getCategoryComics(categoryId, ++page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The assignment inside the call resets page, so responseSuccess treats the result
                // as a fresh first page.
                presenter.getCategoryComics(categoryId, page = 1);
            }
        });
        // adapter is created in initData, so this line needs initData to have run first.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initData() {
        binding = ((FragmentHottestBinding) dataBinding);
        if (getArguments() != null) {
            // Without arguments, categoryId stays 0.
            categoryId = getArguments().getInt("category_id");
        }

        presenter.getCategoryComics(categoryId, page);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given datas, the same list that responseSuccess clears and appends to.
        binding.recyclerView.setAdapter(adapter = new ComicCategoryAdapter(
                R.layout.item_genre_comic, 5, datas));
        isDataInited = true;
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, ComicInfoEntity item) {
        toVideoComicDetailActivity(item.getBook_id());
    }


    /**
     * 视频漫画
     */
    private void toVideoComicDetailActivity(int book_id) {
        ActivityNavigator.startVideoDetail(getActivity(), book_id);
    }

    @Override
    public void finishRefreshOrLoadMore() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }


    @Override
    public void responseSuccess(ComicsEntity entity) {
        // Counts as empty only for a first page with no entity, no data or an empty list. An empty
        // later page keeps the current items visible.
        boolean isEmpty = page == 1 && (entity == null || entity.getData() == null
                || ListUtils.isEmpty(entity.getData().getData()));
        // Status 1 marks an empty first page, and -1 is used otherwise.
        statusLayout.setStatus(isEmpty ? 1 : -1);
        if (entity != null && entity.getData() != null) {
            // Page 1 replaces the list so a refresh does not duplicate rows; later pages append.
            if (page == 1) {
                datas.clear();
            }
            List<ComicInfoEntity> list = entity.getData().getData();
            // a full page of 20 means more may follow
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(list) && list.size() >= 20);
            if (list != null) {
                datas.addAll(list);
            }
            adapter.setData(datas);
        }
    }

    @Override
    public void responseFail(String msg) {
        // A failed load-more is asked for again on the next pull, not skipped.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a pager page becomes visible with nothing loaded, page 1 is requested again; the
        // first load itself comes from initData.
        if (isVisibleToUser && isDataInited && ListUtils.isEmpty(datas)) {
            presenter.getCategoryComics(categoryId, page = 1);
        }
    }
}
