/*
 * Asks for runtime permissions through RxPermissions bound to the given activity. It reports the
 * outcome to the callback, with onStart on success and onStop otherwise.
 */
package com.brimero.chinacomic.util.permission;

import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brimero.chinacomic.callback.PermissionCallback;

import io.reactivex.functions.Consumer;

/**
 * 处理Android6.0系统中接口需要的权限的工具类
 */
public class PermissionRequester {
    /**
     * @param host                需要权限的类的上下文
     * @param permissions         需要获取的权限
     * @param callback 成功和失败的回调
     */

    public static void request(FragmentActivity host, String[] permissions, PermissionCallback callback) {
        // RxPermissions' request emits one combined Boolean, true only when every permission in
        // the array is granted.
        new RxPermissions(host)
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // A single denied permission means the whole request counts as failed, so
                        // onStop is called.
                        if (aBoolean) {
                            //获取权限成功
                            callback.onStart();
                        } else {
                            //获取权限失败
                            callback.onStop();
                        }
                    }
                });
    }

}
