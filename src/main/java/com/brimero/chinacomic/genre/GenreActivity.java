/*
 * Shows comic categories as swipeable tabs, with a switch between ordinary and video comics.
 * initData shows a loading view and asks GenrePresenter for the categories. responseSuccess turns
 * the returned list into one GenreSubFragment per category and hands them to the ViewPager, with
 * the category names as titles. getTitles fills the titles and categoryIds in the same loop, so
 * index i of both refers to the same category. Tapping a type label updates the selection, posts a
 * ComicTypeChangeEvent on EventBus only when the type really changes, and stores the new type in
 * isVComic.
 */
package com.brimero.chinacomic.genre;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.TabLayoutBindingBase;
import com.brimero.chinacomic.adapter.CommonFragmentAdapter;
import com.brimero.chinacomic.event.ComicTypeChangeEvent;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.CategoryEntity;
import com.brimero.chinacomic.home.SearchActivity;
import com.brimero.chinacomic.presenter.genre.GenrePresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.widget.Titlebar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import brimero.baselibrary.base.mvp.view.BaseView;

public class GenreActivity extends BaseActivity<GenrePresenter, BaseView> implements BaseView<CategoryEntity> {
    private TabLayoutBindingBase binding;
    private List<Fragment> fragments;
    /**
     * The currently chosen type; it starts as false (ordinary comics), which matches tvComic being
     * preselected in initTitlebar.
     */
    private boolean isVComic;


    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_genre);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar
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
        // Preselects the ordinary comic label so the view agrees with the initial isVComic value
        // of false.
        binding.tvComic.setSelected(true);
    }

    @Override
    protected void initListeners() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each label passes its own view id and the type it stands for, so the switch in
        // setComicType and the flag it stores agree.
        binding.tvComic.setOnClickListener(view -> setComicType(view.getId(), false));
        binding.tvVcomic.setOnClickListener(view -> setComicType(view.getId(), true));
    }

    /**
     * 选择类别
     *
     * @param isVComic 是否是视频漫画
     */
    private void setComicType(int id, boolean isVComic) {
        // An event is posted only when the previous value differs. With isVComic false, tapping
        // the video label posts true and stores true; tapping it again posts nothing.
        switch (id) {
            case R.id.tv_comic:
                binding.tvComic.setSelected(true);
                binding.tvVcomic.setSelected(false);
                if (this.isVComic) {
                    // tell the genre pages that the comic type changed
                    EventBus.getDefault().post(new ComicTypeChangeEvent(false));
                }
                break;
            case R.id.tv_vcomic:
                binding.tvComic.setSelected(false);
                binding.tvVcomic.setSelected(true);
                if (!this.isVComic) {
                    EventBus.getDefault().post(new ComicTypeChangeEvent(true));
                }
                break;
        }
        // The new type is stored after the switch, so the checks above still compare against the
        // previous type.
        this.isVComic = isVComic;
    }

    @Override
    protected void initData() {
        showLoading();
        presenter.getCategory();
    }

    /**
     * getTitles fills this in step with the titles, and addFragments reads it by the same index.
     */
    private List<Integer> categoryIds = new ArrayList<>();
    private void addFragments(List<CategoryEntity.DataBean> data) {
        // The tab layout is linked before the adapter exists; it picks up the adapter set at the
        // end of this method.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        fragments = new ArrayList<>();
        String[] titles = getTitles(data);
        for (int i = 0; i < titles.length; i++) {
            // Each page is created with the id at the matching index; for example, the third title
            // gets categoryIds.get(2).
            fragments.add(GenreSubFragment.getInstance(categoryIds.get(i)));
        }
        binding.viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles));
    }

    private String[] getTitles(List<CategoryEntity.DataBean> data) {
        List<String> list = new ArrayList<>();
        // An empty or missing list gives a zero-length array, so no pages are created.
        if (ListUtils.isNotEmpty(data)) {
            for (CategoryEntity.DataBean dataBean : data) {
                list.add(dataBean.getName());
                categoryIds.add(dataBean.getCategory_id());
            }
        }
        return list.toArray(new String[0]);
    }

    public boolean getIsVComic() {
        return isVComic;
    }

    @Override
    public void responseSuccess(CategoryEntity entity) {
        hideLoading();
        // A null entity or null data list leaves the pager without an adapter, and only the
        // loading view is removed.
        if (entity != null && entity.getData() != null) {
            addFragments(entity.getData());
        }
    }

    @Override
    public void responseFail(String msg) {
        // A failure only removes the loading view; no retry is started here.
        hideLoading();
    }
}
