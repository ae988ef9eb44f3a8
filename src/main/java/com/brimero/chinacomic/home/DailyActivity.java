/*
 * Hosts one tab per weekday as a standalone activity, with each tab backed by a `DailySubFragment`
 * for day numbers 1 up to the number of weekday labels. The tab strip is bound to the pager before
 * the adapter is set, and the pager then opens on the tab from `DateUtils.getTodayIndex()`.
 */
package com.brimero.chinacomic.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.ActivityDailyBinding;
import com.brimero.chinacomic.adapter.CommonFragmentAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.util.DateUtils;

import java.util.ArrayList;

public class DailyActivity extends BaseActivity {

    private ActivityDailyBinding binding;
    private ArrayList<Fragment> fragments;
    /**
     * This holds the selected pager index. It starts at today's index and is updated by the
     * page-change listener.
     */
    private int currentItem;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setBackIcon(R.mipmap.back).setTitleRes(R.string.daily_title);
    }

    @Override
    protected void initListeners() {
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
    protected void initData() {
        currentItem = DateUtils.getTodayIndex();
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Bound before the adapter is set. The tabs then take their titles from the adapter's
        // `items`.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        fragments = new ArrayList<>();
        String[] items = mContext.getResources().getStringArray(R.array.week_day_items);
        for (int i = 0; i < items.length; i++) {
            // Day numbers are one-based: label index 0 creates day 1, and index 6 creates day 7.
            fragments.add(DailySubFragment.getInstance(i + 1));
        }
        binding.viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(),
                fragments, items));
        // Selecting the page only after `setAdapter` matters, because `ViewPager` ignores
        // `setCurrentItem` while it has no adapter.
        binding.viewPager.setCurrentItem(currentItem);
    }
}
