/*
 * Shows the app version and links to the store rating page, the user agreement screen and a
 * version check. Tapping the version row asks the presenter for the latest version.
 * responseSuccess then compares it with the installed version code and either opens an update
 * dialog or shows the latest-version toast.
 */
package com.brimero.chinacomic.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.VersionUpdateEntity;
import com.brimero.chinacomic.databinding.AboutBaseBinding;
import com.brimero.chinacomic.presenter.mine.VersionUpdatePresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.AppUtils;
import com.brimero.chinacomic.widget.UpdateDialog;

import brimero.baselibrary.base.mvp.view.BaseView;

/**
 * 关于我们界面
 */

public class AboutUsActivity extends BaseActivity<VersionUpdatePresenter,BaseView> implements View.OnClickListener,BaseView<VersionUpdateEntity> {
    private AboutBaseBinding binding;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_about_us);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setBackIcon(R.mipmap.back).setTitleRes(R.string.about_us) ;
    }

    @Override
    protected void initListeners() {
        binding.rateAppText.setOnClickListener(this);
        binding.versionUpdateText.setOnClickListener(this);
        binding.userServicesText.setOnClickListener(this);
        binding.privacyProtectionText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Displays the version name, while the update check compares the numeric version code.
        binding.versionText.setText(AppUtils.getVersionName(mContext));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.tv_version_update:
                //版本更新
                 versionUpdate();
                break;

            case R.id.tv_rate_app:
                //去评分界面
                AppUtils.goToMarket(mContext);
                break;

            // The user agreement and privacy rows open the same screen, because the first case
            // falls through to the second.
            case R.id.tv_user_services:
                //用户协议
            case R.id.tv_privacy_protection:
                //隐私保护
                ActivityNavigator.startActivity(mContext,UserServiceActivity.class);
                break;
        }
    }



    private void versionUpdate() {
        presenter.checkVersionUpdate();
    }

    @Override
    public void responseSuccess(VersionUpdateEntity entity) {
        // An update is offered only when status is 1 and the server's version is higher than the
        // installed code. Installed 12 against server 15 opens the dialog; against 12, or with
        // status 0, the toast shows instead. A null response or null data shows nothing.
        if (entity == null || entity.getData() == null) return;
        int versionCode = AppUtils.getVersionCode(mContext);
        if (entity.getData().getStatus() == 1) {
            if (versionCode < entity.getData().getVersion()) {
                showUpdateDialog(entity.getData().getType(), entity.getData().getContent());
            } else toast(R.string.latest_version_hint);
        } else {
            toast(R.string.latest_version_hint);
        }
    }




    @Override
    public void responseFail(String message) {

    }


    private void showUpdateDialog(int type, String version) {
        // Neither back nor an outside tap dismisses the dialog. Its content is the second argument
        // with the HTML removed, or empty when that argument is empty, and confirming opens the
        // store page.
        UpdateDialog.showUpdate(mContext, true).setDismissable(false)
                .setTouchOutsideCancelable(false).setTitle(getResources().getString(R.string.version_update_hint))
                .setContent(TextUtils.isEmpty(version) ? "" : Html.fromHtml(version).toString())
                .setConfirmText(getString(R.string.update)).setCancelText(getString(R.string.cancel))
                .setConfirmTextColor(getResources().getColor(R.color.Cr_59df88)).setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onConfirm() {
                //去评分界面
                AppUtils.goToMarket(mContext);
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
