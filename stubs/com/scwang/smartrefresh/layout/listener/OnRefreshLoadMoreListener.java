package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * SmartRefreshLayout 1.x name (not served): refresh and load-more callbacks in one listener.
 * onLoadMore is called when the user pulls up at the end of the content, or on autoLoadMore().
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
