/*
 * Hosts the four bottom tabs, Home, Genre, Library and Mine, swapping their fragments through
 * FragmentNavigator, with selectItem (0–3) holding the tab shown. initData asks the presenter for
 * a version check, unread update status and a crash-log upload. Their results come back through
 * the UpdateView callbacks, which set the red dots and may show the update dialog. EventBus events
 * received while registered hide the dots or close the app, and the back key goes through the same
 * exit path.
 */
package com.brimero.chinacomic;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.base.FragmentNavigator;
import com.brimero.chinacomic.bean.CollectionUpdateEntity;
import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.bean.VersionUpdateEntity;
import com.brimero.chinacomic.databinding.MainTabsBindingBase;
import com.brimero.chinacomic.event.MainTabClickEvent;
import com.brimero.chinacomic.event.CloseAppEvent;
import com.brimero.chinacomic.event.AllNewsReadEvent;
import com.brimero.chinacomic.event.AllUpdateBookReadEvent;
import com.brimero.chinacomic.genre.GenreFragment;
import com.brimero.chinacomic.home.HomeFragment;
import com.brimero.chinacomic.library.LibraryFragment;
import com.brimero.chinacomic.mine.MineFragment;
import com.brimero.chinacomic.presenter.core.MainPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.AppConstants;
import com.brimero.chinacomic.util.AppUtils;
import com.brimero.chinacomic.util.SpUtils;
import com.brimero.chinacomic.util.StatusBarUtils;
import com.brimero.chinacomic.view.UpdateView;
import com.brimero.chinacomic.widget.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter, UpdateView> implements View.OnClickListener, UpdateView {

    private MainTabsBindingBase binding;
    /**
     * Stays -1 until a qualifying version check stores the server's update type. While it is -1,
     * onResume never re-shows the dialog.
     */
    private int updateType = -1;
    /**
     * Stays 0 until a version check succeeds, so onResume's "server newer than local" test is
     * false before then.
     */
    private int serverVersionCode;
    private String versionUpdateContent;

    /**
     * Starts at 0, which matches Home being shown on a fresh start without setSelectItem being
     * called.
     */
    private int selectItem;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        if (savedInstanceState == null) {
            binding.rbHome.setSelected(true);
            FragmentNavigator.showFragment(this, HomeFragment.class);
        } else {
            // The key falls back to 0, Home, when the bundle does not hold it.
            int selectItem = savedInstanceState.getInt("selectItem", 0);
            setSelectItem(selectItem);
        }
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        binding.rbHome.setOnClickListener(this);
        binding.rbChannel.setOnClickListener(this);
        binding.rbLibrary.setOnClickListener(this);
        binding.rbOwner.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        presenter.checkVersionUpdate();
        presenter.getUpdateStatus();
        presenter.postCrashLog();
    }

    /**
     * An index outside 0–3 is still stored in selectItem but selects no button and shows no
     * fragment.
     */
    private void setSelectItem(int position) {
        this.selectItem = position;
        switch (position) {
            case 0:
                binding.rbHome.setSelected(true);
                FragmentNavigator.showFragment(this, HomeFragment.class);
                break;
            case 1:
                binding.rbChannel.setSelected(true);
                FragmentNavigator.showFragment(this, GenreFragment.class);
                break;
            case 2:
                binding.rbLibrary.setSelected(true);
                FragmentNavigator.showFragment(this, LibraryFragment.class);
                break;
            case 3:
                binding.rbOwner.setSelected(true);
                FragmentNavigator.showFragment(this, MineFragment.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // MainTabClickEvent is posted on every tab click, including a click on the tab already selected.
        EventBus.getDefault().post(new MainTabClickEvent());
        selectTab(v.getId());
        switch (v.getId()) {
            case R.id.rb_home:
                if (selectItem != 0) {
                    selectItem = 0;
                    FragmentNavigator.showFragment(this, HomeFragment.class);
                }
                break;
            case R.id.rb_channel:
                if (selectItem != 1) {
                    selectItem = 1;
                    FragmentNavigator.showFragment(this, GenreFragment.class);
                }
                break;
            case R.id.rb_library:
                if (selectItem != 2) {
                    selectItem = 2;
                    FragmentNavigator.showFragment(this, LibraryFragment.class);
                }
                break;
            case R.id.rb_owner:
                if (selectItem != 3) {
                    selectItem = 3;
                    FragmentNavigator.showFragment(this, MineFragment.class);
                }
                break;
        }
    }

    private void selectTab(int id) {
        setViewSelect(binding.rbHome, id);
        setViewSelect(binding.rbChannel, id);
        setViewSelect(binding.rbLibrary, id);
        setViewSelect(binding.rbOwner, id);
    }

    /**
     * With selectTab calling this for all four buttons, only the clicked button ends up selected.
     */
    public void setViewSelect(View view, int id) {
        if (view.getId() == id) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground. The check avoids a second registration,
        // which EventBus rejects with an exception. Unregistering happens only in onDestroy, so
        // events still arrive while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        FragmentNavigator.clearFragments();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseAppEvent(CloseAppEvent event) {
        exit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllUpdateBookReadEvent(AllUpdateBookReadEvent event) {
        binding.ivLibraryDot.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllNewsReadEvent(AllNewsReadEvent event) {
        binding.ivOwnerDot.setVisibility(View.GONE);
    }

    public void exit() {
        // The process ends with System.exit(0) only when isFastClick returns true. Otherwise a
        // hint toast is shown and the activity stays. Back presses and CloseAppEvent both come
        // through here.
        if (ActivityNavigator.isFastClick()) {
            FragmentNavigator.clearFragments();
            finish();
            System.exit(0);
        } else {
            toastCenter(R.string.close_app_hint);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void responseSuccess(LoginResponseEntity loginResponseEntity) {

    }

    @Override
    public void responseFail(String error) {

    }

    @Override
    public void getUpdateStatusSuccess(CollectionUpdateEntity updateEntity) {
        if (updateEntity != null && updateEntity.getData() != null) {
            int update_num;
            // While FIRST_MESSAGE_READ_KEY is still false, one extra unread item is counted. For
            // example, 2 unread from the server with the flag unset gives 3, which is stored and
            // shows the dot. 0 with the flag set hides the dot.
            if (((boolean) SpUtils.get(AppConstants.FIRST_MESSAGE_READ_KEY, false))) {
                update_num = updateEntity.getData().getUnread_num();
            } else {
                update_num = updateEntity.getData().getUnread_num() + 1;
            }
            SpUtils.put("unread_num", update_num);
            // has_update is stored as true only for the value 1. Any other number stores false.
            boolean has_update = updateEntity.getData().getHas_update() == 1;
            SpUtils.put("has_update", has_update);
            binding.ivOwnerDot.setVisibility(update_num == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void checkVersionUpdateSuccess(VersionUpdateEntity entity) {
        if (entity != null && entity.getData() != null) {
            int localVersionCode = AppUtils.getVersionCode(mContext);
            serverVersionCode = entity.getData().getVersion();
            // The dialog needs both status 1 and a newer server build. For example, local 10,
            // server 12 and status 1 store the type and the content and show it. With status 0,
            // serverVersionCode is still stored but updateType stays -1.
            if (entity.getData().getStatus() == 1 && localVersionCode < serverVersionCode) {
                updateType = entity.getData().getType();
                versionUpdateContent = entity.getData().getContent();
                showUpdateDialog(updateType, versionUpdateContent);
            }
        }
    }

    private void showUpdateDialog(int updateType, String content) {
        // A type of 1 is passed to UpdateDialog as true. The dialog can be dismissed neither by
        // the back key nor by touching outside, and cancelling does nothing.
        UpdateDialog.showUpdate(mContext, updateType == 1)
                .setDismissable(false)
                .setTouchOutsideCancelable(false)
                .setTitle(getResources().getString(R.string.version_update_hint))
                .setContent(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content).toString())
                .setConfirmText(getString(R.string.update))
                .setCancelText(getString(R.string.cancel))
                .setConfirmTextColor(getResources().getColor(R.color.Cr_59df88))
                .setListener(new UpdateDialog.UpdateListener() {
                    @Override
                    public void onConfirm() {
                        AppUtils.goToMarket(mContext);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For type 0, the prompt comes back on every resume for as long as the installed build is
        // older than the server's.
        if (serverVersionCode > AppUtils.getVersionCode(mContext) && 0 == updateType) {
            showUpdateDialog(updateType, versionUpdateContent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
