package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * SmartRefreshLayout 1.x name (not served) for the Material spinner header: the served 2.x
 * header (io.github.scwang90:refresh-header-material) under the 1.x header type.
 */
public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}
