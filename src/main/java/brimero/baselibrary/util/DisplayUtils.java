/*
 * Screen helpers from ScreenUtils plus lookup of the window's navigation bar background view by
 * its platform id.
 */
package brimero.baselibrary.util;

import android.app.Activity;
import android.view.View;

/**
 * ScreenUtils 的另一个名字，另有取导航栏视图。
 */
public class DisplayUtils extends ScreenUtils {

    /**
     * 窗口里的导航栏背景视图，没有导航栏时返回 null。
     */
    public static View getNavigationBar(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
    }
}
