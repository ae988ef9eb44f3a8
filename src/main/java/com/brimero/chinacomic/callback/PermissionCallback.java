package com.brimero.chinacomic.callback;

/**
 * 开始/停止的回调
 */
public interface PermissionCallback {
    /**
     * onStart and onStop take no parameters, so implementations must track for themselves which
     * request was granted (onStart) or denied (onStop).
     */
    void onStart();

    void onStop();
}
