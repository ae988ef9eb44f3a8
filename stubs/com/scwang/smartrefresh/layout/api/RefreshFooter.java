package com.scwang.smartrefresh.layout.api;

/**
 * SmartRefreshLayout 1.x name (not served) for a load-more footer: a footer of the served 2.x kernel.
 */
public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
