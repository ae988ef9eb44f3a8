/*
 * Fragment version of the category screen, with a fixed title, no back button and a spacer sized
 * to the status bar. initData takes the binding, shows loading and requests the categories from
 * GenrePresenter. responseSuccess records the first category's id and builds one GenreSubFragment
 * per category. The pages are kept by the child fragment manager because the pager sits inside
 * this fragment. The page-change listener tracks the selected page in currentItem.
 */
package com.brimero.chinacomic.genre;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.FragmentGenreBinding;
import com.brimero.chinacomic.adapter.CommonFragmentAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.CategoryEntity;
import com.brimero.chinacomic.home.SearchActivity;
import com.brimero.chinacomic.presenter.genre.GenrePresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.widget.Titlebar;

import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.base.mvp.view.BaseView;
import brimero.baselibrary.util.ScreenUtils;

public class GenreFragment extends BaseFragment<GenrePresenter, BaseView> implements BaseView<CategoryEntity> {
    private FragmentGenreBinding binding;
    private List<Fragment> fragments;
    /**
     * Holds the id of the first category in the last successful response.
     */
    private int categoryId;
    /**
     * Index of the last page selected in the pager, updated by the page-change listener.
     */
    private int currentItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_genre;

    }

    @Override
    protected void initListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    protected void initTitleBar() {
        binding.titleBar
                .setBackVisible(false)
                .setTitleRes(R.string.genre)
                .setRightIcon(R.mipmap.search_black)
                .setOnTopbarClickListener(new Titlebar.TopbarClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        ActivityNavigator.startActivity(mContext, SearchActivity.class);
                    }
                });
    }

    @Override
    protected void initData() {
        // initListener and initTitleBar read binding too, so it has to be assigned here before
        // they run.
        binding = ((FragmentGenreBinding)dataBinding);
        showLoading();
        presenter.getCategory();
        // Runs after the request is sent and only resizes the spacer view.
        setStatusViewHeight();
    }

    private void setStatusViewHeight(){

        // Full width and exactly the system status bar height, read from ScreenUtils for this
        // context.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(mContext));
        binding.statusView.setLayoutParams(params);


    }
    /**
     * Parallel to the titles built by getTitles; page i is created with categoryIds.get(i).
     */
    private List<Integer> categoryIds = new ArrayList<>();
    private void addFragments(List<CategoryEntity.DataBean> data) {
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        fragments = new ArrayList<>();
        String[] titles = getTitles(data);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(GenreSubFragment.getInstance(categoryIds.get(i)));
        }
        // Uses the child fragment manager because the pages are nested inside this fragment, not
        // directly inside an activity.
        binding.viewPager.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(), fragments, titles));

    }

    private String[] getTitles(List<CategoryEntity.DataBean> data) {
        List<String> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(data)) {
            for (CategoryEntity.DataBean dataBean : data) {
                list.add(dataBean.getName());
                categoryIds.add(dataBean.getCategory_id());
            }
        }
        return list.toArray(new String[0]);
    }

    @Override
    public void responseSuccess(CategoryEntity entity) {
        hideLoading();
        // Unlike the activity, this also rejects an empty list, which keeps get(0) from failing.
        if (entity != null && ListUtils.isNotEmpty(entity.getData())) {
            categoryId = entity.getData().get(0).getCategory_id();
            addFragments(entity.getData());
        }
    }

    @Override
    public void responseFail(String msg) {
        // Only hides the loading view; nothing is requested again.
        hideLoading();
    }

    @Override
    protected void clickBack() {

    }
}
