package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * SmartRefreshLayout 1.x name (not served): builds the header every refresh layout gets when its
 * layout names none. Set through SmartRefreshLayout.setDefaultRefreshHeaderCreator.
 */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
