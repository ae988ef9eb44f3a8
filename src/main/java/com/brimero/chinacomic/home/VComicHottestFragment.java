/*
 * Shows one paged list of video comics chosen by an integer type, with pull-to-refresh and
 * load-more. getInstance stores the type in the fragment arguments; initData reads it back, sets
 * up the list and asks HottestPresenter for page 1. Both gestures call getVideoComics with the
 * shared type and page. The presenter reports through responseSuccess, responseFail and
 * finishRefreshOrLoadMore. Tapping a row opens the comic detail screen and passes along the row's
 * cover image view.
 */
package com.brimero.chinacomic.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.ComicCategoryAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.databinding.StatusRecyclerBase;
import com.brimero.chinacomic.presenter.home.HottestPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.base.mvp.view.RefreshView;

/**
 * Paged video comic list for the "type" argument. page starts at 1 and holds the last page
 * requested, less one after a failed load-more.
 */
public class VComicHottestFragment extends BaseFragment<HottestPresenter, RefreshView> implements RefreshView<ComicsEntity> {

    private StatusRecyclerBase binding;
    private int type;
    private int page = 1;
    private List<ComicInfoEntity> datas = new ArrayList<>();
    private ComicCategoryAdapter adapter;


    /**
     * Stores the type under "type" in the arguments, where initData reads it back.
     */
    public static VComicHottestFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        VComicHottestFragment fragment = new VComicHottestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initListener() {
        // Refresh resets page to 1 and load-more bumps it before the request, so page names the
        // page in flight; on page 3, load-more asks for page 4.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getVideoComics(type, page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                presenter.getVideoComics(type, page);
            }
        });

        // Needs the adapter that initData creates, so this only works once initData has run.
        adapter.setOnItemClickListener(new BaseAdapterListener<ComicInfoEntity>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, ComicInfoEntity data) {
                onComicClick(viewHolder, position, data);
            }

            private void onComicClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int pos, ComicInfoEntity data) {
                // The cover view is looked up in the tapped row and handed to startComicDetail
                // together with the book id.
                ImageView ivBookIcon = viewHolder.itemView.findViewById(R.id.iv_book_icon);
                toComicDetailActivity(data.getBook_id(), ivBookIcon);
            }
        });
    }

    private void toComicDetailActivity(int bookId, ImageView ivBookIcon) {
        ActivityNavigator.startComicDetail(mContext, bookId, ivBookIcon);
    }

    @Override
    protected void initData() {
        // dataBinding comes from the base class, inflated from common_list_layout, and is cast to
        // the generated binding type.
        binding = (StatusRecyclerBase) dataBinding;
        if (getArguments() != null) {
            // Arguments without "type" give 1; with no arguments at all, type keeps its field
            // default of 0.
            type = getArguments().getInt("type", 1);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter wraps datas, so later changes to that list reach the screen through setData.
        binding.recyclerView.setAdapter(adapter = new ComicCategoryAdapter(R.layout.item_genre_comic, 5, datas));
        presenter.getVideoComics(type, page);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void clickBack() {

    }

    @Override
    public void finishRefreshOrLoadMore() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void responseSuccess(ComicsEntity obj) {
        // The empty status is shown only when the first page is empty.
        boolean isEmpty = page == 1 && (obj == null || obj.getData() == null || ListUtils.isEmpty(obj.getData().getData()));
        statusLayout.setStatus(isEmpty ? 1 : -1);
        // An empty or null answer leaves the rows and the load-more setting as they were.
        if (obj != null && obj.getData() != null && ListUtils.isNotEmpty(obj.getData().getData())) {
            // Page 1 replaces the rows, so a refresh starts over; later pages are appended.
            if (page == 1) {
                datas.clear();
            }
            List<ComicInfoEntity> data = obj.getData().getData();
            // Load-more stays on only when a page has exactly 20 rows; 19 rows are taken as the
            // last page.
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(data) && data.size() == 20);
            datas.addAll(data);
            adapter.setData(datas);
        }
    }

    @Override
    public void responseFail(String errMsg) {
        // A failed load-more is asked for again on the next pull, not skipped.
        if (page > 1) {
            page--;
        }
    }
}
