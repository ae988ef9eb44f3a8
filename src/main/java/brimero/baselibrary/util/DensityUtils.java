/*
 * Screen helpers from ScreenUtils plus sp-to-pixel conversion, using the font-scaled density and
 * left unrounded.
 */
package brimero.baselibrary.util;

import android.content.Context;

/**
 * ScreenUtils 的另一个名字，另有 sp 转 px。
 */
public class DensityUtils extends ScreenUtils {

    public static float sp2px(Context context, float spValue) {
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
