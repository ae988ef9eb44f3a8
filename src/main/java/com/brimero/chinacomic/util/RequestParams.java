/*
 * Collects request parameters in a map that starts with lantype and app_version both set to 1. put
 * chains and build hands out that same map.
 */
package com.brimero.chinacomic.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */

public class RequestParams {

    private Map<String, Object> params = new HashMap<>();

    public RequestParams() {
        initDefaults();
    }

    private RequestParams initDefaults() {
        this.params.put("lantype", 1);
        this.params.put("app_version", 1);
        return this;
    }

    public RequestParams put(String key, Object value) {
        // A null or empty key is dropped silently; a repeated key, including a default, overwrites
        // the earlier value.
        if (!TextUtils.isEmpty(key))
            this.params.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        return this.params;
    }
}
