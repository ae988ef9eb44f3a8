package com.zhy.autolayout.utils;

import android.view.ViewGroup;

/**
 * AutoLayout (not served; small replacement): adjusts a layout's children before it measures
 * them. The library scaled px sizes by screen size / design size; this app's layouts are in dp,
 * which Android already scales, so the scale is 1 and there is nothing to change.
 */
public class AutoLayoutHelper {
    public AutoLayoutHelper(ViewGroup host) {
    }

    public void adjustChildren() {
    }
}
