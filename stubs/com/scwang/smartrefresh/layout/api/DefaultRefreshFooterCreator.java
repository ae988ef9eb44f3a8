package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * SmartRefreshLayout 1.x name (not served): builds the footer every refresh layout gets when its
 * layout names none. Set through SmartRefreshLayout.setDefaultRefreshFooterCreator.
 */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
