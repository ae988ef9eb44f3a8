/*
 * Debug-level shortcuts into ALog; log passes a null tag, so ALog substitutes its global tag.
 */
package brimero.baselibrary.util;

import android.util.Log;

import brimero.baselibrary.log.ALog;

/**
 * 日志工具，经由 ALog 按它的配置输出。
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        ALog.log(Log.DEBUG, tag, msg);
    }

    public static void log(Object... contents) {
        ALog.log(Log.DEBUG, null, contents);
    }
}
