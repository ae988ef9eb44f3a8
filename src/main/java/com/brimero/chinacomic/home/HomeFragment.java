/*
 * Builds the home screen from one home-data response: a banner, then one `HomeModuleView` per
 * block, plus shortcut rows and a last-read bar from `PlayHistoryDao`. On first creation,
 * `initData` decides from the first-visit flag and the device id whether to log in first or
 * request home data directly. `loginSuccess` stores the login and then requests home data. A
 * failed request is retried a limited number of times, and pull-to-refresh requests home data
 * again. EventBus events refresh the last-read bar, and the banner plays only between `onStart`
 * and `onStop`.
 */
package com.brimero.chinacomic.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.FragmentHomeBinding;
import com.brimero.chinacomic.event.UpdateReadHistoryEvent;
import com.brimero.chinacomic.event.LogoutEvent;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.HomeEntity;
import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.dao.ComicReadHistory;
import com.brimero.chinacomic.dao.PlayHistoryDao;
import com.brimero.chinacomic.view.HomeView;
import com.brimero.chinacomic.presenter.home.HomePresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.util.StatusBarUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.brimero.chinacomic.util.glide.GlideImageLoader;
import com.brimero.chinacomic.widget.HomeModuleView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter.BaseViewHolder;
import brimero.baselibrary.util.ScreenUtils;

public class HomeFragment extends BaseFragment<HomePresenter, HomeView> implements View.OnClickListener,
        HomeView,
        BaseAdapterListener<ComicInfoEntity> {

    private FragmentHomeBinding binding;
    /**
     * This holds the history entry shown in the bar, so a tap on the text can open that book.
     */
    private ComicReadHistory lastPlayComic;
    /**
     * The banner click position indexes this list, so it must stay in the same order as
     * `bannerUrls`.
     */
    private List<HomeEntity.DataBean.LunboBean> bannerDatas = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    private int retryCount;
    private List<ComicInfoEntity> datas;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {
        binding.searchLayout.setOnClickListener(this);
        binding.readHistoryText.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
        binding.dailyLayout.setOnClickListener(this);
        binding.hottestLayout.setOnClickListener(this);
        binding.freshLayout.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getHomeData(mContext, true);
            }
        });
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // `position` indexes `bannerDatas`, which `addBannerDatas` turned into
                // `bannerUrls` in the same order.
                ActivityNavigator.startVideoDetail(mContext, bannerDatas.get
                        (position).getBook_id());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.updateStatusBar(mContext);
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initData() {
        // The loading view is cleared in `responseFail` and in a `responseSuccess` that carries
        // data.
        showLoading();
        binding = (FragmentHomeBinding) dataBinding;
        // The flag defaults to true when it was never saved.
        boolean firstVisit = (boolean) SpUtils.get("is_first_time_visit", true);
        // Cases: a repeat visit always logs in, and `loginSuccess` then loads home data. A first
        // visit with no device id also logs in. A first visit with a device id skips login and
        // loads home data at once.
        if (!firstVisit || TextUtils.isEmpty(UserUtils.getDeviceId())) {
            presenter.login(0, UserUtils.getDeviceId(), "", "", "");
        }

        if (!TextUtils.isEmpty(UserUtils.getDeviceId()) && firstVisit) {
            presenter.getHomeData(mContext, false);
        }
        // The home screen pages nothing, so only pull-to-refresh stays active.
        binding.refreshLayout.setEnableLoadMore(false);
        setSearchMarginTop();
        setHistoryReadInfo();
        // The flag is written only after the checks above, so this creation still counted as a
        // first visit and every later one takes the login path.
        SpUtils.put("is_first_time_visit", false);
    }

    private void setSearchMarginTop() {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams
                (binding.searchLayout.getLayoutParams());
        // The top margin is the status bar height plus 10dp. For example, a 72px bar on a 3x
        // screen gives 72 + 30 = 102px.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight(mContext) + ScreenUtils.dp2px(mContext, 10);
        layoutParams.rightMargin = ScreenUtils.dp2px(mContext, 10);
        // Copying into `RelativeLayout` params keeps both margins while adding right alignment, so
        // the search box's parent must be a `RelativeLayout`.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (layoutParams);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.searchLayout.setLayoutParams(params);
    }

    private void setHistoryReadInfo() {
        ComicReadHistory playHistory = PlayHistoryDao
                .getLastReadHistory();
        // The bar is hidden when no read history exists. When history exists it is shown again,
        // even after the close icon hid it.
        binding.readHistoryLayout.setVisibility(playHistory == null ? View.GONE : View.VISIBLE);
        if (playHistory != null) {
            lastPlayComic = playHistory;
            // An empty chapter name is passed as "", so the format string never receives null for
            // it.
            String readHistoryStr = getString(R.string.history_play, playHistory.getBookName(),
                    TextUtils.isEmpty(playHistory.getChapterName()) ? "" : playHistory
                            .getChapterName());
            binding.readHistoryText.setText(readHistoryStr);
        }
    }

    private void addRecyclerViews(List<HomeEntity.DataBean.BlockBean> datas) {
        // An empty or null block list keeps the modules already shown. Any non-empty list replaces
        // all of them.
        if (ListUtils.isEmpty(datas)) return;
        binding.moduleLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            HomeModuleView moduleView = new HomeModuleView(mContext);
            // Each block becomes one module view with its title, row count and comics. This
            // fragment handles the item clicks in `onItemClick`.
            moduleView.setTitle(datas.get(i).getEnglish_name())
                    .setRowNum(datas.get(i).getRow_num())
                    .setList(datas.get(i).getList())
                    .build().setOnItemClickListener(this);
            binding.moduleLayout.addView(moduleView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (binding.banner != null) {
            binding.banner.startAutoPlay();
        }
        // The check stops a second registration, because `onStart` runs again each time the
        // fragment returns to the foreground.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止轮播
        if (binding.banner != null) {
            binding.banner.stopAutoPlay();
        }
    }

    @Override
    protected void clickBack() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                ActivityNavigator.startActivity(mContext, SearchActivity.class);
                break;
            case R.id.tv_read_history:
                if (lastPlayComic != null) {
                    ActivityNavigator.startVideoDetail(mContext, lastPlayComic.getBookId());
                }
                break;
            case R.id.iv_close:
                binding.readHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_daily:
                ActivityNavigator.startActivity(mContext, DailyActivity.class);
                break;
            case R.id.ll_hottest:
                Map<String, Object> hottestExtras = new HashMap<>();
                // `HottestActivity` reads "type" (0 for hottest, 1 for fresh) and "title" from
                // these extras.
                hottestExtras.put("type", 0);
                hottestExtras.put("title", getString(R.string.hottest));
                ActivityNavigator.startActivityWithExtras(mContext, hottestExtras, HottestActivity.class);
                break;
            case R.id.ll_fresh:
                Map<String, Object> freshExtras = new HashMap<>();
                freshExtras.put("type", 1);
                freshExtras.put("title", getString(R.string.fresh));
                ActivityNavigator.startActivityWithExtras(mContext, freshExtras, HottestActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(BaseViewHolder holder, int position, ComicInfoEntity data) {
        ActivityNavigator.startVideoDetail(mContext, data.getBook_id());
    }

    @Override
    public void responseSuccess(HomeEntity data) {
        if (data != null && data.getData() != null) {
            // The list reference is replaced only by a non-empty list, as the banner keeps its images
            // otherwise, and the banner click reads this field.
            if (ListUtils.isNotEmpty(data.getData().getLunbo())) {
                // For example, a reply with an empty banner list keeps the previous three entries,
                // and `addBannerDatas` shows those three again.
                bannerDatas = data.getData().getLunbo();
            }
            addBannerDatas();
            addRecyclerViews(data.getData().getBlock());
            hideLoading();
        }
    }

    private void addBannerDatas() {
        // Rebuilds the URL list from scratch in banner order, so its indexes match `bannerDatas`
        // for the click handler.
        if (ListUtils.isNotEmpty(bannerDatas)) {
            if (bannerUrls != null) {
                bannerUrls.clear();
            }
            for (HomeEntity.DataBean.LunboBean data : bannerDatas) {
                bannerUrls.add(data.getRecommend_img());
            }
            binding.banner.setImages(bannerUrls).setImageLoader(new
                    GlideImageLoader())
                    .start();
        }
    }


    @Override
    public void responseFail(String msg) {
        hideLoading();
        // retryCount is never reset, so failures trigger at most two extra home requests over the
        // fragment's lifetime.
        if (retryCount < 2) {
            presenter.getHomeData(mContext, false);
            retryCount++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateReadHistoryEvent(UpdateReadHistoryEvent event) {
        // Re-reading from the DAO makes the bar show, change or hide to match the newest stored
        // history.
        setHistoryReadInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // After logout, the history is read again so the bar reflects whatever the DAO now
        // returns.
        setHistoryReadInfo();
    }

    @Override
    public void loginSuccess(LoginResponseEntity data) {
        if (data != null && data.getData() != null) {
            // The login data is saved and `setUpNetRequestProxy` runs before the home request, so
            // that request goes out after both steps.
            UserUtils.saveLoginData(data);
            setUpNetRequestProxy();
            presenter.getHomeData(mContext, false);
        }
    }

    @Override
    public void finishRefreshOrLoadMore() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, any running refresh or load-more indicator is stopped so it
        // does not keep spinning off screen.
        if (hidden) {
            // 不在最前端显示 相当于调用了onPause();
            if (binding.refreshLayout != null)
                finishRefreshOrLoadMore();

        }
    }

}
