/*
 * Static screen-measurement helpers that read the context's display metrics, platform dimension
 * resources or the default display.
 */
package brimero.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕尺寸相关的工具：dp 转 px、屏幕宽高、状态栏高度、导航栏尺寸。
 * DensityUtils、DisplayUtils 继承它，另有各自的方法。
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values: 3dp at density 1.5 is
        // 4.5 + 0.5 = 5.0, giving 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The platform dimen is looked up by name; an id of 0 means it is not defined, and 0 is
        // returned.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Same lookup as for the status bar; the value is the resource size even when no
        // navigation bar is showing.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 导航栏占用的尺寸（屏幕真实尺寸减去可用尺寸），没有导航栏时返回 null。
     */
    public static Point getNavigationBarSize(Activity activity) {
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point appSize = new Point();
        Point realSize = new Point();
        // getSize gives the area available to the app, getRealSize the full display, and their
        // difference is the bar.
        display.getSize(appSize);
        display.getRealSize(realSize);
        // A bar on the side: real 2340x1080 versus app 2214x1080 gives Point(126, 1080), its width
        // and the app height.
        if (appSize.x < realSize.x) {
            return new Point(realSize.x - appSize.x, appSize.y);
        }
        // A bar at the bottom: real 1080x2340 versus app 1080x2214 gives Point(1080, 126).
        if (appSize.y < realSize.y) {
            return new Point(appSize.x, realSize.y - appSize.y);
        }
        // Equal sizes, for example when the bar is hidden or absent, leave nothing to report.
        return null;
    }
}
