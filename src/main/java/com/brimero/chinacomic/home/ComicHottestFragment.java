/*
 * Shows a paged, pull-to-refresh list of comics for one category `type` inside a fragment, asking
 * the presenter for pages and appending each result to `datas`. The refresh listener resets `page`
 * to 1, load-more raises it, and `responseFail` rolls back a failed load-more. `responseSuccess`
 * clears the list only for page 1, sets the empty status, and allows further loading only after a
 * full page. Tapping an item opens comic detail, passing that row's cover image view along with
 * the book id.
 */
package com.brimero.chinacomic.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.StatusRecyclerBase;
import com.brimero.chinacomic.adapter.ComicCategoryAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.presenter.home.HottestPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.base.mvp.view.RecordListView;
import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;

/**
 * Paged list of comics for one `type`, shown with the ComicCategoryAdapter. `page` starts at 1 and
 * holds the page number of the request most recently sent, less one after a failed load-more.
 */
public class ComicHottestFragment extends BaseFragment<HottestPresenter, RecordListView>
        implements RecordListView<ComicsEntity> {

    private StatusRecyclerBase binding;
    private List<ComicInfoEntity> datas = new ArrayList<>();
    private ComicCategoryAdapter adapter;
    private int type;
    private int page = 1;

    /**
     * The category is stored in the arguments under "type", and `initData` reads it back from
     * there.
     */
    public static ComicHottestFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ComicHottestFragment fragment = new ComicHottestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The pre-increment sends the next page number and keeps it in `page`, so
                // `responseSuccess` sees `page > 1` and appends instead of clearing.
                presenter.getComics(type, ++page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes `responseSuccess` clear the old rows and
                // re-evaluate the empty status.
                page = 1;
                presenter.getComics(type, page);
            }
        });

        adapter.setOnItemClickListener(new BaseAdapterListener<ComicInfoEntity>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, ComicInfoEntity data) {
                openComicDetail(holder, position, data);

            }

            public void openComicDetail(
                    BaseViewHolder holder, int position, ComicInfoEntity
                    data) {

                // The cover view is looked up inside the tapped row, so each click passes the
                // image that belongs to that position.
                ImageView iv_book_icon = holder.itemView.findViewById(R.id.iv_book_icon);
                toComicDetailActivity(data.getBook_id(), iv_book_icon);
            }
        });
    }

    private void toComicDetailActivity(int comicId, ImageView iv_book_icon) {
        ActivityNavigator.startComicDetail(mContext, comicId, iv_book_icon);
    }

    @Override
    protected void initData() {
        binding = ((StatusRecyclerBase) dataBinding);
        if (getArguments() != null) {
            // If the key is absent, the type falls back to 1; if there are no arguments at all,
            // `type` stays at the field default of 0.
            type = getArguments().getInt("type", 1);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // `adapter` is created here and `initListener` calls methods on it, so `initData` must run
        // before `initListener`.
        binding.recyclerView.setAdapter(adapter = new ComicCategoryAdapter(R.layout.item_genre_comic, 5, datas));
        presenter.getComics(type, page);
    }

    @Override
    protected void clickBack() {
    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Both the refresh and the load-more indicator are stopped, because nothing here records
        // which of the two started the request.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void responseFail(String msg) {
        // A failed load-more is asked for again on the next pull, not skipped.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void responseSuccess(ComicsEntity data) {
        // The list counts as empty only on page 1. For example, an empty reply to page 3 gives
        // false, so the status is set to -1 and the rows already shown stay.
        boolean isEmpty = page == 1 && (data == null || data.getData() == null || ListUtils.isEmpty(data
                .getData().getData()));
        statusLayout.setStatus(isEmpty ? 1 : -1);
        if (data != null && data.getData() != null && ListUtils.isNotEmpty(data.getData().getData())) {
            if (page == 1) {
                datas.clear();
            }
            List<ComicInfoEntity> moreDatas = data.getData().getData();
            // Load-more stays on only when exactly 20 items arrive: 20 items enable it and 13
            // disable it. An empty later page skips this block, so the switch keeps its earlier
            // value.
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(moreDatas) && moreDatas.size
                    ()
                    == 20);
            datas.addAll(moreDatas);
            // The adapter always gets the whole accumulated list, not only the newest page.
            adapter.setData(datas);
        }
    }
}
