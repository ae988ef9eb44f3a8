/*
 * Shows the user's comments in two tabs, created and attended, inside a view pager. initData links
 * the tab layout to the pager, then sets an adapter that pairs the two fragments with titles from
 * the comments_items array, matched by index.
 */
package com.brimero.chinacomic.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.ActivityMyCommentsBinding;
import com.brimero.chinacomic.adapter.CommonFragmentAdapter;
import com.brimero.chinacomic.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */

public class MyCommentsActivity extends BaseActivity {
    private ActivityMyCommentsBinding binding;
    private List<Fragment> fragmentList;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_comments);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titlebar.setBackIcon(R.mipmap.back).setTitleRes(R.string.my_comments);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Linking before the adapter exists works because the tab layout rebuilds its tabs when
        // the pager's adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        String[] strings = getResources().getStringArray(R.array.comments_items);
        fragmentList = new ArrayList<>();
        fragmentList.add(new CreatedCommentsFragment());
        fragmentList.add(new AttendedCommentsFragment());
        // Titles are matched to fragments by index, so the comments_items entries must follow the
        // order in which the fragments are added.
        binding.viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, strings));
    }
}
