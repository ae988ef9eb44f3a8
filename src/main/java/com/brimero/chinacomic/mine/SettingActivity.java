/*
 * Settings screen that shows and clears the cache size, switches push on and off, and logs the
 * user out through SettingPresenter. The binding assigned in setActivityContentView is read by
 * every other method, so that hook has to run before them. A logout click goes to the presenter,
 * and its reply arrives in responseSuccess, which stores the new session, posts a LogoutEvent and
 * closes the screen.
 */
package com.brimero.chinacomic.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.databinding.CacheSettingBinding;
import com.brimero.chinacomic.event.LogoutEvent;
import com.brimero.chinacomic.presenter.mine.SettingPresenter;
import com.brimero.chinacomic.util.CacheManager;
import com.brimero.chinacomic.util.UserUtils;

import org.greenrobot.eventbus.EventBus;

import brimero.baselibrary.base.mvp.view.BaseView;

/**
 * 系统设置: cache size and clearing, the push switch and logout.
 */
public class SettingActivity extends BaseActivity<SettingPresenter, BaseView> implements View.OnClickListener, BaseView<LoginResponseEntity> {
    private CacheSettingBinding binding;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        // Inflates activity_setting and keeps its generated binding, which gives access to the
        // title bar, cache rows, push icon and logout text.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setTitleRes(R.string.setting);
    }

    @Override
    protected void initListeners() {
        binding.rlClearCache.setOnClickListener(this);
        binding.ivPushLock.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The size label is filled once when the screen opens and again after each clear.
        binding.tvCacheSize.setText(CacheManager.getCacheSize(mContext));
        // The switch icon shows selected while push is on.
        binding.ivPushLock.setImageResource(UserUtils.isPushEnabled() ? R.mipmap.selected : R.mipmap.select);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_clear_cache:
                //清除缓存
                CacheManager.clearCache(mContext);
                // The size is read again after clearing, so the label shows what is left rather
                // than a fixed zero.
                binding.tvCacheSize.setText(CacheManager.getCacheSize(mContext));
                toast(R.string.success);
                break;
            case R.id.iv_push_lock:
                // The switch is stored and applied at once; ComicApplication applies it again on
                // every start.
                boolean pushEnabled = !UserUtils.isPushEnabled();
                // The new value is saved before the push SDK call, so initData shows the same
                // state the next time the screen opens.
                UserUtils.setPushStatus(pushEnabled);
                if (pushEnabled) {
                    // JPush calls take the application context, so they do not hold on to this
                    // activity.
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
                binding.ivPushLock.setImageResource(pushEnabled ? R.mipmap.selected : R.mipmap.select);
                break;
            case R.id.tv_logout:
                //登出
                presenter.logout();
                break;
        }
    }

    /**
     * The server answers a logout with a fresh guest session, which replaces the stored user.
     */
    @Override
    public void responseSuccess(LoginResponseEntity loginResponseEntity) {
        // A reply without data leaves the stored user and the screen as they were, because
        // saveLoginData reads getData() without a null check.
        if (loginResponseEntity == null || loginResponseEntity.getData() == null) {
            return;
        }
        UserUtils.saveLoginData(loginResponseEntity);
        // The event is posted only after the save, so any subscriber that reads UserUtils sees the
        // new session.
        EventBus.getDefault().post(new LogoutEvent());
        // The screen closes only on a usable reply; a failed logout leaves it open.
        finish();
    }

    @Override
    public void responseFail(String message) {

    }
}
