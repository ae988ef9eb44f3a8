/*
 * Lists one comic category, hottest or fresh, as a standalone activity, with pull-to-refresh and
 * paged load-more through the presenter. The category `type` and the title come from the intent
 * before the layout is set, so the title bar can show the title. Replies reach `responseSuccess`,
 * which clears the list on page 1, appends on later pages, and enables load-more only after a full
 * page. `responseFail` rolls back a failed load-more. Tapping an item opens video detail for its
 * book id.
 */
package com.brimero.chinacomic.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.ActivityHottestBinding;
import com.brimero.chinacomic.adapter.ComicCategoryAdapter;
import com.brimero.chinacomic.base.BaseActivity;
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

public class HottestActivity extends BaseActivity<HottestPresenter, RecordListView>
        implements RecordListView<ComicsEntity> {


    private ActivityHottestBinding binding;
    private List<ComicInfoEntity> datas = new ArrayList<>();
    private ComicCategoryAdapter adapter;
    private int type;
    /**
     * `page` holds the last requested page and starts at 1, so the first request in `initData`
     * asks for page 1.
     */
    private int page = 1;
    private String title;

    @Override
    protected void initBeforeSetContent() {
        super.initBeforeSetContent();
        if (getIntent() != null) {
            // A missing "type" extra falls back to 0, the value `HomeFragment` sends for hottest.
            // A missing title leaves `title` null.
            type = getIntent().getIntExtra("type", 0);
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hottest);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setBackIcon(R.mipmap.back).setTitle(title);
    }

    @Override
    protected void initListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incrementing before the call keeps `page` equal to the request in flight, so
                // `responseFail` can step it back.
                presenter.getComics(type, ++page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so the matching `responseSuccess` clears the old rows before
                // adding the new ones.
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
                toVideoComicDetailActivity(data.getBook_id());
            }
        });
    }

    private void toVideoComicDetailActivity(int comicId) {
        ActivityNavigator.startVideoDetail(mContext, comicId);
    }

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // `adapter` is created here, but `initListeners` also calls methods on it, so `initData`
        // has to run before `initListeners`.
        binding.recyclerView.setAdapter(adapter = new ComicCategoryAdapter(R.layout.item_genre_comic, 5, datas));
        presenter.getComics(type, page);
    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Both indicators are stopped, since either a refresh or a load-more may have started the
        // request.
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
        // The empty status applies only to page 1. For example, an empty reply to page 2 sets the
        // status to -1 and keeps the earlier rows.
        boolean isEmpty = page == 1 && (data == null || data.getData() == null || ListUtils.isEmpty(data
                .getData().getData()));
        statusLayout.setStatus(isEmpty ? 1 : -1);
        if (data != null && data.getData() != null && ListUtils.isNotEmpty(data.getData().getData())) {
            if (page == 1) {
                datas.clear();
            }
            List<ComicInfoEntity> moreDatas = data.getData().getData();
            // Load-more stays on only after exactly 20 items. For example, 20 items keep it on and
            // 8 turn it off. An empty later page skips this block and leaves the switch unchanged.
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(moreDatas) && moreDatas.size
                    () == 20);
            datas.addAll(moreDatas);
            adapter.setData(datas);
        }
    }
}
