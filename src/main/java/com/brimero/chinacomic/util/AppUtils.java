/*
 * Static helpers that read the app's channel meta-data, version name and version code from the
 * package manager, check login state, and open the app's store page. Lookup failures are caught,
 * and each helper then returns a fallback value instead of throwing.
 */
package com.brimero.chinacomic.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.brimero.chinacomic.mine.LoginActivity;

/**
 * 应用信息：渠道、版本、登录检查、应用市场
 */
public class AppUtils {

    /**
     * 获取 渠道 manifest中application的meta-data CHANNEL，没有时返回null
     */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed, or info.metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("CHANNEL") != null) {
                // String.valueOf is used because a numeric meta-data value comes back from the
                // Bundle as a number, not a String.
                return String.valueOf(metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取 版本名，取不到时返回""
     */
    public static String getVersionName(Context context) {
        // Both version helpers share getPackageInfo, which returns null on failure, so each one
        // picks its own fallback.
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null || packageInfo.versionName == null ? "" : packageInfo.versionName;
    }

    /**
     * 获取 版本号，取不到时返回0
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 is enough, since only the version fields are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检查是否登录（游客不算登录），未登录且toLogin为true时打开登录界面
     */
    public static boolean checkLogin(Activity activity, boolean toLogin) {
        // Login is judged by UserUtils.isLoggedOut, which looks at the stored head image and
        // nickname, so a guest session counts as not logged in.
        if (!UserUtils.isLoggedOut()) {
            return true;
        }
        if (toLogin) {
            // With toLogin set, the login screen is opened and the method still returns false, so
            // the caller stops its own action.
            ActivityNavigator.startActivity(activity, LoginActivity.class);
        }
        return false;
    }

    /**
     * 去应用市场（评分、更新），没有应用市场时打开网页版
     */
    public static void goToMarket(Activity activity) {
        String packageName = activity.getPackageName();
        // The market scheme opens an installed store app on this package's page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the market link, the same page opens as a web link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
