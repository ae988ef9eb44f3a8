/*
 * Splash screen that makes sure a device ID and a login exist before opening MainActivity. Without
 * a stored ID, it requests READ_PHONE_STATE, derives an ID from the IMEI or Android ID, stores it
 * and logs in with type 0. With a stored ID, login type 0 logs in again, and any other type goes
 * straight to MainActivity when the network is up. responseSuccess saves the login data and moves
 * on.
 */
package com.brimero.chinacomic;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.LoginResponseEntity;
import com.brimero.chinacomic.callback.PermissionCallback;
import com.brimero.chinacomic.databinding.SimpleBinding;
import com.brimero.chinacomic.presenter.LoginPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.DeviceUtils;
import com.brimero.chinacomic.util.NetworkUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.brimero.chinacomic.util.permission.PermissionRequester;
import com.brimero.chinacomic.widget.PermissionDialog;

import brimero.baselibrary.base.mvp.view.BaseView;

public class SplashActivity extends BaseActivity<LoginPresenter, BaseView> implements BaseView<LoginResponseEntity> {

    private SimpleBinding binding;
    private String deviceID;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(UserUtils.getDeviceId())) {
            requestPermission();
        } else {
            deviceID = UserUtils.getDeviceId();
            if (UserUtils.getLoginType() == 0) {
                // Unlike getIMEI, this branch calls login without checking the network first.
                presenter.login(0, deviceID, "", "", "");
            } else {
                if (NetworkUtils.isNetworkConnected(mContext)) {
                    ActivityNavigator.startActivity(mContext, MainActivity.class);
                    finish();
                } else {
                    toast(R.string.error_network);
                }
            }
        }
    }

    private void requestPermission() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        // The onStart callback reads the device ID. The onStop callback shows an explanation
        // dialog whose confirm button calls this method again, so the request repeats for as long
        // as the user keeps confirming.
        PermissionRequester.request(this, permissions, new PermissionCallback() {
            @Override
            public void onStart() {
                getIMEI(true);
            }

            @Override
            public void onStop() {
                showRequestPermissionDialog();
            }
        });
    }

    private void showRequestPermissionDialog() {
        PermissionDialog.showPermission(mContext, false)
                .setTitle(getString(R.string.access_request))
                .setTitleColor(getResources().getColor(R.color.Cr_323232))
                .setConfirmText(getString(R.string.yes))
                .setConfirmTextColor(getResources().getColor(R.color.Cr_59df88))
                .setContent(getString(R.string.read_phone_state_permission_hint))
                .setContentColor(getResources().getColor(R.color.Cr_323232))
                .setListener(new PermissionDialog.PermissionListener() {
                    @Override
                    public void onConfirm() {
                        requestPermission();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void getIMEI(boolean isCanRead) {
        if (isCanRead) {
            deviceID = DeviceUtils.getImei(this);
            // When DeviceUtils rejects the IMEI as invalid, the Android ID is used instead.
            if (DeviceUtils.isInvalidId(deviceID)) {
                deviceID = DeviceUtils.getAndroidId(this);
            }
        } else {
            deviceID = DeviceUtils.getAndroidId(this);
        }
        // The ID is saved before the network check, so the next launch skips the permission step
        // even if this login was never sent.
        UserUtils.saveDeviceId(deviceID);
        if (NetworkUtils.isNetworkConnected(mContext)) {
            presenter.login(0, deviceID, "", "", "");
        } else {
            toast(R.string.error_network);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    @Override
    public void responseSuccess(LoginResponseEntity loginResponseEntity) {
        // When the response or its data is null, the screen stays on the splash with no message,
        // and responseFail likewise leaves it unchanged.
        if (loginResponseEntity != null && loginResponseEntity.getData() != null) {
            UserUtils.saveLoginData(loginResponseEntity);
            ActivityNavigator.startActivity(mContext, MainActivity.class);
            finish();
        }
    }

    @Override
    public void responseFail(String error) {

    }
}
