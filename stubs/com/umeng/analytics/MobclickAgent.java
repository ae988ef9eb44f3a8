package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for Umeng analytics (see com.umeng.commonsdk.UMConfigure for why the served jar
 * cannot load here): page and session calls are accepted and nothing is sent.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
