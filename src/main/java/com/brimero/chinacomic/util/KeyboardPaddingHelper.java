/*
 * Keeps a content view clear of the soft keyboard by listening for global layouts on the window's
 * decor view. On each layout, it sets the content view's bottom padding to the gap between the
 * display height and the bottom of the visible window frame. The listener is registered in the
 * constructor, and only on KitKat and later.
 */
package com.brimero.chinacomic.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardPaddingHelper {
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);

            int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // When the keyboard covers part of the window, the visible frame's bottom moves up, so
            // diff is the covered height. Example: a 1920 px display with the frame ending at 1200
            // gives 720 px of padding. setPadding also forces left, top and right padding to 0.
            int diff = (height - r.bottom);

            if (diff != 0) {
                // Padding is set only when it differs, because each setPadding causes another
                // layout that calls this listener again.
                if (contentView.getPaddingBottom() != diff) {
                    contentView.setPadding(0, 0, 0, diff);
                }
            } else {
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };

    private View decorView;
    private View contentView;

    public KeyboardPaddingHelper(Activity activity, View contentView) {
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
}
