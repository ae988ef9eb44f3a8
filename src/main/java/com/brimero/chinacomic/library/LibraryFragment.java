/*
 * Hosts the library screen: a tab layout over a view pager with three child pages, and a title bar
 * whose right button toggles edit mode. Each toggle posts a LibraryEditEvent carrying the current
 * page index and the new flag, and the child pages filter that event by index. Scrolling the pager
 * resets the flag and the button label. onPageSelected records currentItem for the next event.
 * Child pages call changeEditStatus or setEditStatus to bring the button back in line after they
 * leave edit mode.
 */
package com.brimero.chinacomic.library;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.CommonFragmentAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.base.FragmentNavigator;
import com.brimero.chinacomic.databinding.FragmentLibraryBinding;
import com.brimero.chinacomic.event.LibraryEditEvent;
import com.brimero.chinacomic.widget.Titlebar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import brimero.baselibrary.util.DisplayUtils;

/**
 * 书架
 */
public class LibraryFragment extends BaseFragment {

    private FragmentLibraryBinding binding;
    /**
     * Edit flag behind the title button's label: cancel while editing, edit otherwise.
     */
    private boolean isEditStatus;
    /**
     * Index of the selected pager page; it stays 0 until onPageSelected first fires.
     */
    private int currentItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected void clickBack() {

    }

    @Override
    protected void initTitleBar() {
        binding.titleBar.setBackVisible(false).setTitleRes(R.string.follow_upper).setRightText(R.string.edit)
                .setOnTopbarClickListener(new Titlebar.TopbarClickListener() {
                    @Override
                    public void onRightClick() { //右边点击事件
                        isEditStatus = !isEditStatus;
                        binding.titleBar.setRightText(isEditStatus ? R.string.cancel : R.string.edit);
                        //发送编辑状态事件
                        EventBus.getDefault().post(new LibraryEditEvent(currentItem, isEditStatus));
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
    }

    @Override
    protected void initListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //页面滚动的时候重置编辑状态
                isEditStatus = false;
                binding.titleBar.setRightText(isEditStatus ? R.string.cancel : R.string.edit);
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
        binding = (FragmentLibraryBinding) dataBinding;
        setStatusViewHeight();
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        addFragments();
    }

    /**
     * 为statusView设置高度
     */
    private void setStatusViewHeight() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(mContext));
        binding.statusView.setLayoutParams(params);
    }

    //添加Fragment
    private void addFragments() {
        // Titles pair with fragments by index, so the array order must match RecentPlayFragment,
        // then SubscribedFragment, then DownloadedFragment (page 2 of the edit event).
        String[] titles = mContext.getResources().getStringArray(R.array.library_items);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FragmentNavigator.getFragment(RecentPlayFragment.class));
        fragments.add(FragmentNavigator.getFragment(SubscribedFragment.class));
        fragments.add(FragmentNavigator.getFragment(DownloadedFragment.class));

        // The child fragment manager is used because the pages are nested in this fragment.
        // DownloadedFragment reaches back here through getParentFragment.
        binding.viewPager.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(), fragments, titles));

    }

    /**
     * Toggles rather than sets the flag. DownloadedFragment calls it after a deletion.
     */
    public void changeEditStatus() {
        isEditStatus = !isEditStatus;
        binding.titleBar.setRightText(isEditStatus ? R.string.cancel : R.string.edit);
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    /**
     * Sets the flag to the given value and updates the label to match, unlike the toggle in
     * changeEditStatus.
     */
    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
        binding.titleBar.setRightText(this.isEditStatus ? R.string.cancel : R.string.edit);
    }
}
