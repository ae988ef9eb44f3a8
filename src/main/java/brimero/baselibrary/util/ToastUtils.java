/*
 * Static helpers that create a Toast and show it at once; the overloads differ in message source
 * (text or string resource), duration and screen placement.
 */
package brimero.baselibrary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示 Toast。
 */
public class ToastUtils {

    public static void show(Context context, CharSequence message) {
        // With no duration given, Toast.LENGTH_SHORT is used.
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    /**
     * 按 gravity 和偏移量显示，例如 Gravity.CENTER, 0, 0 显示在屏幕中间。
     */
    public static void show(Context context, CharSequence message, int gravity, int xOffset, int yOffset) {
        // The placement overload always uses the short duration; gravity and offsets are set
        // before show.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
