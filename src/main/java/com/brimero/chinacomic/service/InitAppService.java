/*
 * Sets up the push, analytics and crash-report SDKs on the IntentService worker thread when
 * started with the INITAPP action; other actions and a null intent do nothing. initSdks runs
 * JPushInterface.init before initUmeng and before resumePush or stopPush, and CrashReport is
 * initialised last.
 */
package com.brimero.chinacomic.service;

import android.app.IntentService;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.brimero.chinacomic.util.UserUtils;

public class InitAppService extends IntentService {
    public InitAppService() {
        super("InitAppService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null){
            final String action = intent.getAction();
            if ("com.brimero.chinacomic.service.action.INITAPP".equals(action)){
                initSdks();
            }
        }
    }

    /**
     * 在这里初始化sdk
     */

    private void initSdks(){
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        initUmeng();
        // Push is resumed or stopped after init based on UserUtils.isPushEnabled, so every run
        // applies the current setting again.
        boolean canPush = UserUtils.isPushEnabled();
        if (canPush){
            JPushInterface.resumePush(getApplicationContext());
        }else {
            JPushInterface.stopPush(getApplicationContext());
        }
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Logging is turned off before UMConfigure.init, so the setting holds from the start of init.
     */
    private void initUmeng(){
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","Umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
    }
}
