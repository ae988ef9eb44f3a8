/*
 * Builds the profile tab: a header with the logged-in user's avatar and nickname or a login
 * prompt, an unread-message badge, and entries that open the login, messages, coins, comments,
 * feedback, settings and about pages. The unread count is requested on first load, on
 * pull-to-refresh and after logout, and arrives in responseSuccess. In onStart the fragment
 * registers with EventBus and then reacts on the main thread to LoginEvent, LogoutEvent and
 * MessageReadEvent, keeping the header and badge in step with LoginActivity and MessageActivity.
 * Whether UserUtils holds a head image URL decides which header state is shown.
 */
package com.brimero.chinacomic.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.MineBinding;
import com.brimero.chinacomic.event.LoginEvent;
import com.brimero.chinacomic.event.AllNewsReadEvent;
import com.brimero.chinacomic.event.MessageReadEvent;
import com.brimero.chinacomic.event.LogoutEvent;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.UnReadMessageNumEntity;
import com.brimero.chinacomic.presenter.mine.MinePresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.AppConstants;
import com.brimero.chinacomic.util.glide.GlideImageLoader;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.util.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.base.mvp.view.RefreshView;
import brimero.baselibrary.util.DisplayUtils;

/**
 * 我的
 */

public class MineFragment extends BaseFragment<MinePresenter, RefreshView> implements View.OnClickListener, RefreshView<UnReadMessageNumEntity> {
    private MineBinding binding;
    /**
     * Last displayed unread count; setUnreadMessageNum takes visibility from this field, so it
     * must be assigned before that call.
     */
    private int unReadMessageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initListener() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getUnReadMessageNum();
            }
        });
        binding.rlLogin.setOnClickListener(this);
        binding.llCoins.setOnClickListener(this);
        binding.llComments.setOnClickListener(this);
        binding.rlMessages.setOnClickListener(this);
        binding.llFeedback.setOnClickListener(this);
        binding.llSetting.setOnClickListener(this);
        binding.llAboutUs.setOnClickListener(this);
    }

    @Override
    protected void clickBack() {

    }

    @Override
    protected void initData() {
        // binding is assigned only here, and the listeners and event handlers all use it.
        binding = (MineBinding) dataBinding;
        presenter.getUnReadMessageNum();
        setStatusViewHeight();
        setUserInfo();
    }

    /**
     * A non-empty head image URL counts as logged in: the login row is disabled, the hint hidden,
     * and avatar and nickname shown. Otherwise the row is clickable and the default user name from
     * UserUtils is shown.
     */
    public void setUserInfo() {
        if (!TextUtils.isEmpty(UserUtils.getHeadImg())) {
            binding.rlLogin.setEnabled(false);
            binding.llLoginHint.setVisibility(View.GONE);
            binding.tvNickname.setVisibility(View.VISIBLE);
            GlideImageLoader.load(binding.ivHeadIcon, UserUtils.getHeadImg());
            binding.tvNickname.setText(UserUtils.getNickname());
        } else {
            binding.rlLogin.setEnabled(true);
            binding.llLoginHint.setVisibility(View.VISIBLE);
            binding.tvNickname.setVisibility(View.GONE);
            binding.tvDefaultName.setText(UserUtils.getUserName());
        }
    }

    private void setStatusViewHeight() {
        // Sizes the spacer view to the real status bar height so the header starts below the
        // status bar.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(mContext));
        binding.statusView.setLayoutParams(mParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login:
                ActivityNavigator.startActivity(mContext, LoginActivity.class);
                break;
            case R.id.rl_messages:
                ActivityNavigator.startActivity(mContext, MessageActivity.class);
                break;
            case R.id.ll_coins:
                ActivityNavigator.startActivity(mContext, MyCoinsActivity.class);
                break;
            case R.id.ll_comments:
                ActivityNavigator.startActivity(mContext, MyCommentsActivity.class);
                break;
            case R.id.ll_feedback:
                ActivityNavigator.startActivity(mContext, FeedbackActivity.class);
                break;
            case R.id.ll_about_us:
                ActivityNavigator.startActivity(mContext, AboutUsActivity.class);
                break;
            case R.id.ll_setting:
                ActivityNavigator.startActivity(mContext, SettingActivity.class);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment returns to view, and EventBus throws if the
        // same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * LoginActivity posts this after saving login data, so UserUtils already returns the new
     * avatar and nickname here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        binding.llLoginHint.setVisibility(View.GONE);
        binding.tvNickname.setVisibility(View.VISIBLE);
        GlideImageLoader.load(binding.ivHeadIcon, UserUtils.getHeadImg());
        binding.tvNickname.setText(UserUtils.getNickname());
        binding.rlLogin.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        setUpNetRequestProxy();
        // After logout, the unread count is fetched again and the header goes back to the default
        // avatar, name and enabled login row.
        presenter.getUnReadMessageNum();
        binding.llLoginHint.setVisibility(View.VISIBLE);
        binding.tvNickname.setVisibility(View.GONE);
        binding.ivHeadIcon.setImageResource(R.mipmap.default_head_icon);
        binding.tvDefaultName.setText(UserUtils.getUserName());
        binding.rlLogin.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReadEvent(MessageReadEvent event) {
        // MessageActivity posts this after messages are marked read; the badge is cleared and an
        // AllNewsReadEvent is passed on to other subscribers.
        unReadMessageNum = 0;
        setUnreadMessageNum(unReadMessageNum);
        EventBus.getDefault().post(new AllNewsReadEvent());
    }

    @Override
    public void responseSuccess(UnReadMessageNumEntity unReadMessageNumEntity) {
        if (unReadMessageNumEntity == null || unReadMessageNumEntity.getData() == null) {
            return;
        }
        // Until the message page has been opened once, one extra unread message is counted
        boolean isFirstMessageRead = (boolean) SpUtils.get(AppConstants.FIRST_MESSAGE_READ_KEY, false);
        // If the server reports 3 unread, the badge shows 4 until MessageActivity has set the key,
        // and 3 afterwards.
        unReadMessageNum = isFirstMessageRead ? unReadMessageNumEntity.getData().getNum() : unReadMessageNumEntity.getData().getNum() + 1;
        setUnreadMessageNum(unReadMessageNum);
    }

    private void setUnreadMessageNum(int unReadMessageNum) {
        // Visibility follows the field while the text uses the parameter; every caller passes the
        // field itself, so both agree.
        binding.tvUnreadMessages.setVisibility(this.unReadMessageNum == 0 ? View.GONE : View.VISIBLE);
        binding.tvUnreadMessages.setText(getString(R.string.unread_messages, unReadMessageNum));
    }

    @Override
    public void responseFail(String failStatus) {

    }

    @Override
    public void finishRefreshOrLoadMore() {
        // This page only refreshes and has no load-more, so only the refresh indicator is stopped.
        binding.refreshLayout.finishRefresh();
    }
}
