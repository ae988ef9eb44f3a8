package com.scwang.smartrefresh.layout.api;

/**
 * SmartRefreshLayout 1.x name (not served) for a refresh header: a header of the served 2.x kernel.
 */
public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
