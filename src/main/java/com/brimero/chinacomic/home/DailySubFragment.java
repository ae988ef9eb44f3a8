/*
 * Loads a three-column grid of comics updated on one weekday (`day`), paged with pull-to-refresh
 * and load-more. Each request goes through the presenter, and the reply comes back in
 * `responseSuccess`, which clears the list for page 1 and otherwise appends. `isDataInited` is set
 * when `initData` finishes. After that, `setUserVisibleHint` reloads page 1 whenever the tab
 * becomes visible with an empty list. Tapping a cell opens video detail for its book id.
 */
package com.brimero.chinacomic.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.StatusRecyclerBase;
import com.brimero.chinacomic.adapter.ComicGridAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.presenter.home.DailyPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.base.mvp.view.RecordListView;
import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;

public class DailySubFragment extends BaseFragment<DailyPresenter, RecordListView>
        implements RecordListView<ComicsEntity> {

    private StatusRecyclerBase binding;
    private List<ComicInfoEntity> datas = new ArrayList<>();
    private ComicGridAdapter adapter;
    private int page = 1;
    private int day;
    /**
     * This is false until `initData` has built `binding` and `adapter`, so `setUserVisibleHint`
     * does not send a request the view cannot yet show.
     */
    private boolean isDataInited;

    public static DailySubFragment getInstance(int day) {
        Bundle bundle = new Bundle();
        bundle.putInt("day", day);
        DailySubFragment fragment = new DailySubFragment();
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
                // Pre-increment keeps `page` equal to the requested page, and `responseFail` steps
                // it back if that request fails.
                presenter.getDailyUpdateComics(day, ++page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getDailyUpdateComics(day, page);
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
                toVideoComicDetailActivity(data.getBook_id());
            }
        });
    }

    private void toVideoComicDetailActivity(int bookId) {
        ActivityNavigator.startVideoDetail(getActivity(), bookId);
    }

    @Override
    protected void initData() {
        binding = ((StatusRecyclerBase) dataBinding);
        if (getArguments() != null) {
            // Without a "day" extra this stays at 0. The value is sent unchanged to
            // `getDailyUpdateComics`.
            day = getArguments().getInt("day");
        }
        presenter.getDailyUpdateComics(day, page);
        // The grid has three columns. `adapter` is assigned here and `initListener` uses it, so
        // `initData` must run first.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerView.setAdapter(adapter = new ComicGridAdapter(R.layout.item_daily_sub,
                0, datas));
        isDataInited = true;
    }

    @Override
    protected void clickBack() {
        // Back closes the whole host activity, not only this tab.
        mContext.finish();
    }

    @Override
    public void finishRefreshOrLoadMore() {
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
        // Only page 1 can produce the empty status, so a later empty page leaves the rows on
        // screen.
        boolean isEmpty = page == 1 && (data == null || data.getData() == null || ListUtils.isEmpty(data
                .getData().getData()));
        statusLayout.setStatus(isEmpty ? 1 : -1);
        // Unlike the category lists, this block also runs when the inner list is null or empty. On
        // page 1, that clears the rows and still pushes the emptied list to the adapter.
        if (data != null && data.getData() != null) {
            if (page == 1) {
                datas.clear();
            }
            List<ComicInfoEntity> moreDatas = data.getData().getData();
            // Load-more stays on for 20 or more items. For example, 25 items enable it and 19
            // disable it, and a null list disables it.
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(moreDatas) && moreDatas.size
                    () >= 20);
            if (moreDatas != null) {
                datas.addAll(moreDatas);
            }
            adapter.setData(datas);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isDataInited && ListUtils.isEmpty(datas)) {
            // The assignment inside the call resets `page` to 1 and sends it. This refills a tab
            // whose list is still empty each time it is shown.
            presenter.getDailyUpdateComics(day, page = 1);
        }
    }
}
