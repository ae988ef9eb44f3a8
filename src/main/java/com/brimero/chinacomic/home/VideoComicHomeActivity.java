/*
 * Builds the video comic home screen: a banner carousel, a column of module blocks, a search
 * button and a bar naming the last comic read. initData shows the loading view and asks
 * VideoComicHomePresenter for the home data; pull-to-refresh asks again. responseSuccess rebuilds
 * the banner and the modules from each answer. Banners, the history bar and module rows each open
 * a detail screen for a book id, and the search button opens SearchActivity. The carousel plays
 * only between onStart and onStop.
 */
package com.brimero.chinacomic.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.HomeEntity;
import com.brimero.chinacomic.core.VideoComicDetailActivity;
import com.brimero.chinacomic.dao.Comic;
import com.brimero.chinacomic.dao.ReadHistoryDao;
import com.brimero.chinacomic.databinding.ActivityVideoComicHomeBinding;
import com.brimero.chinacomic.presenter.home.VideoComicHomePresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.StatusBarUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader;
import com.brimero.chinacomic.widget.HomeModuleView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.base.mvp.view.RefreshView;
import brimero.baselibrary.util.ScreenUtils;

public class VideoComicHomeActivity extends BaseActivity<VideoComicHomePresenter, RefreshView> implements View.OnClickListener,
        RefreshView<HomeEntity>,
        BaseAdapterListener<ComicInfoEntity> {

    private ActivityVideoComicHomeBinding binding;
    /**
     * Banner entries from the latest answer that had any; a banner click position indexes this
     * list.
     */
    private List<HomeEntity.DataBean.LunboBean> bannerDatas;
    /**
     * Image addresses built from bannerDatas in the same order, so banner position i belongs to
     * bannerDatas entry i.
     */
    private List<String> bannerUrls = new ArrayList<>();

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        // The status bar is made transparent before the layout is set, which is why
        // setSearchMarginTop has to push the search button below it.
        StatusBarUtils.setStatusBarTransparent(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_comic_home);
    }

    @Override
    protected void initListeners() {
        binding.rlSearch.setOnClickListener(this);
        binding.tvReadHistory.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getVideoComicHomeData();
            }
        });
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner clicks open the comic detail screen without a shared image view.
                ActivityNavigator.startComicDetail(mContext, bannerDatas.get(position).getBook_id(), null);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        presenter.getVideoComicHomeData();
        // Only pull-to-refresh is offered; the home data has no further pages.
        binding.refreshLayout.setEnableLoadMore(false);
        setSearchMarginTop();
        setHistoryReadInfo();
    }

    private void setSearchMarginTop() {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(binding.rlSearch.getLayoutParams());
        // Top margin is the status bar height plus 10 dp; with a 72 px status bar and 10 dp as 30
        // px, topMargin is 102 px.
        margin.topMargin = ScreenUtils.getStatusBarHeight(mContext) + ScreenUtils.dp2px(mContext, 10);
        margin.rightMargin = ScreenUtils.dp2px(mContext, 10);
        // The new params keep the old width, height and margins but none of the rules from the
        // layout file, so ALIGN_PARENT_RIGHT is the only rule left.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(margin);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.rlSearch.setLayoutParams(params);
    }

    private void setHistoryReadInfo() {
        // The history bar is shown only when the DAO has a latest read comic.
        Comic comic = ReadHistoryDao.getLatest();
        binding.rlReadHistory.setVisibility(comic == null ? View.GONE : View.VISIBLE);
        if (comic != null) {
            // A null or empty author is passed to the string format as an empty string.
            binding.tvReadHistory.setText(getString(R.string.history_read, comic.getTitle(), TextUtils.isEmpty(comic.getAuthor()) ? "" : comic.getAuthor()));
        }
    }

    private void addRecyclerViews(List<HomeEntity.DataBean.BlockBean> blocks) {
        // A null or empty block list leaves the modules already on screen in place.
        if (ListUtils.isEmpty(blocks)) return;
        // Old modules are removed first so a refresh rebuilds the column instead of adding to it.
        binding.llModule.removeAllViews();
        for (int i = 0; i < blocks.size(); i++) {
            // One module view per block, built from its English name, row count and book list,
            // with this activity as the click listener for its rows.
            HomeModuleView module = new HomeModuleView(mContext);
            module.setTitle(blocks.get(i).getEnglish_name())
                    .setRowNum(blocks.get(i).getRow_num())
                    .setList(blocks.get(i).getList())
                    .build().setOnItemClickListener(this);
            binding.llModule.addView(module);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (binding.banner != null)
            binding.banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        if (binding.banner != null)
            binding.banner.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                ActivityNavigator.startActivity(mContext, SearchActivity.class);
                break;
            case R.id.tv_read_history:
                // The latest comic is looked up again at click time rather than taken from the one
                // shown at startup.
                Comic comic = ReadHistoryDao.getLatest();
                if (comic != null) {
                    ActivityNavigator.startComicDetail(mContext, comic.getBookId(), null);
                }
                break;
            case R.id.iv_close:
                // Hides the bar only; setHistoryReadInfo runs only from initData, so it stays
                // hidden until initData runs again.
                binding.rlReadHistory.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, ComicInfoEntity data) {
        Map<String, Object> extras = new HashMap<>();
        // Module rows open VideoComicDetailActivity with the id under "book_id".
        extras.put("book_id", data.getBook_id());
        ActivityNavigator.startActivityWithExtras(this, extras, VideoComicDetailActivity.class);
    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Only refresh is ended because load-more is turned off in initData.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void responseSuccess(HomeEntity obj) {
        if (obj != null && obj.getData() != null) {
            // bannerDatas is replaced on every successful load with banners, including refreshes;
            // without banners the images shown and their list stay.
            if (ListUtils.isNotEmpty(obj.getData().getLunbo())) {
                bannerDatas = obj.getData().getLunbo();
            }
            addBannerDatas();
            addRecyclerViews(obj.getData().getBlock());
            hideLoading();
        }
    }

    @Override
    public void responseFail(String errMsg) {
        hideLoading();
    }

    private void addBannerDatas() {
        if (ListUtils.isNotEmpty(bannerDatas)) {
            // bannerUrls is created with the field and never set to null, so this check always
            // passes.
            if (bannerUrls != null) {
                bannerUrls.clear();
            }
            for (HomeEntity.DataBean.LunboBean bean : bannerDatas) {
                bannerUrls.add(bean.getRecommend_img());
            }
            // The banner is restarted with the full URL list only when there were banner entries;
            // otherwise it keeps the images it had.
            binding.banner.setImages(bannerUrls).setImageLoader(new GlideImageLoader()).start();
        }
    }
}
