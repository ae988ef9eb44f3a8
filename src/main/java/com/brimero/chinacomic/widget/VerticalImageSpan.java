/*
 * Image span that places its drawable on the baseline or centered on the glyphs, and reshapes the
 * line's font metrics so the line height matches the image.
 */
package com.brimero.chinacomic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

import brimero.baselibrary.util.DensityUtils;

/**
 * 垂直居中
 */

public class VerticalImageSpan extends ImageSpan {
    /**
     * When the align argument equals this value, draw centers the drawable on the text.
     */
    private int centerAlign = 2;
    private Context context;

    public VerticalImageSpan(Context context, int drawableRes, int align) {
        super(context, drawableRes, align);
        this.context = context;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = bottom - drawable.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fm.descent;
        } else if (mVerticalAlignment == centerAlign) {
            // Centers on the midpoint of descent and ascent around baseline y, then shifts 1 dp
            // down. E.g. with y 100, ascent -30, descent 8 and density 3: (108 + 70) / 2 = 89,
            // plus 3 gives 92, and a 40 px drawable starts at 72.
            transY = (y + fm.descent + (y + fm.ascent)) / 2 + DensityUtils.dp2px(context, 1) - drawable.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;


            int centerY = drHeight / 2;
            // Ascent and descent are set so that their span equals the drawable height, shifted by
            // a quarter of the font height: a 40 px drawable with a 48 px font gives ascent -32
            // and descent 8.
            int bottom = centerY - fontHeight / 4;

            fm.ascent = -(centerY + fontHeight / 4);
            fm.top = fm.ascent;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        // The width is the right edge of the bounds, which equals the drawable width when the
        // bounds start at 0.
        return rect.right;
    }
}
