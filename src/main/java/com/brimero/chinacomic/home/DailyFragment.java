/*
 * Shows the same weekday tabs as `DailyActivity`, but as a fragment inside another screen, so it
 * uses the child fragment manager and hides the back button. Before the tabs are built, a spacer
 * view is set to the status bar's height. The pager then opens on today's index.
 */
package com.brimero.chinacomic.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.FragmentDailyBinding;
import com.brimero.chinacomic.adapter.CommonFragmentAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.util.DateUtils;

import java.util.ArrayList;

import brimero.baselibrary.util.ScreenUtils;

public class DailyFragment extends BaseFragment {

    private FragmentDailyBinding binding;
    private ArrayList<Fragment> fragments;
    /**
     * The pager index, seeded from today's index and updated on every page selection.
     */
    private int currentItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily;
    }

    @Override
    protected void initListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initTitleBar() {
        binding.titleBar.setBackVisible(false).setTitleRes(R.string.daily_title);
    }

    @Override
    protected void initData() {
        binding = (FragmentDailyBinding) dataBinding;
        setStatusViewHeight();
        currentItem = DateUtils.getTodayIndex();
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        fragments = new ArrayList<>();
        String[] items = mContext.getResources().getStringArray(R.array.week_day_items);
        for (int i = 0; i < items.length; i++) {
            fragments.add(DailySubFragment.getInstance(i + 1));
        }
        // `getChildFragmentManager` is used because the day fragments are nested inside this
        // fragment, not added to the activity.
        binding.viewPager.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(),
                fragments, items));
        // This runs after the adapter is set, because the pager ignores `setCurrentItem` until it
        // has an adapter.
        binding.viewPager.setCurrentItem(currentItem);
    }

    private void setStatusViewHeight() {
        // The width fills the parent and the height equals the status bar height in pixels. The
        // `LinearLayout` params mean the spacer's parent must be a `LinearLayout`.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(mContext));
        binding.statusView.setLayoutParams(linearParams);
    }

    @Override
    protected void clickBack() {
    }
}
