/*
 * Static helpers that style an activity's status bar: fully transparent with content laid out
 * beneath it, dark icons on light pages, or translucent. setStatusBar applies the transparent
 * style first and then the dark icons, and updateStatusBar can be called again alone when the page
 * returns.
 */
package com.brimero.chinacomic.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式
 */
public class StatusBarUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared because while it is set the window keeps its own tint
        // instead of the colour given below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window has to draw the system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces any earlier visibility flags, which is why the dark-icon flag is added
        // afterwards in updateStatusBar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 透明状态栏 + 深色状态栏图标（浅色页面）
     */
    public static void setStatusBar(Activity activity) {
        setStatusBarTransparent(activity);
        updateStatusBar(activity);
    }

    /**
     * 重新设置深色状态栏图标（页面回到前台时）
     */
    public static void updateStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The new flags are ORed onto the current ones, so the layout flags set earlier stay
            // in place.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 半透明状态栏
     */
    public static void setTranslucent(Activity activity) {
        // Adding the translucent flag gives the bar its translucent tint and overrides a
        // transparent colour set earlier.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
