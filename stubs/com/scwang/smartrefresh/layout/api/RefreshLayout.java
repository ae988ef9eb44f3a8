package com.scwang.smartrefresh.layout.api;

/**
 * SmartRefreshLayout 1.x name (the 1.x library is not served): the refresh layout as its
 * listeners and creators see it. It is the served 2.x kernel's interface
 * (io.github.scwang90:refresh-layout-kernel), which carries every member the app calls
 * (setPrimaryColorsId, setEnableLoadMore, finishRefresh, finishLoadMore, ...).
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
