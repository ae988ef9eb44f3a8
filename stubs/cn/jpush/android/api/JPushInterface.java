package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK: the push service needs JPush's servers and its native library, which
 * cannot run here. Nothing is registered and no push arrives; the calls the app makes are kept as
 * state, so whether push is stopped or resumed can be read back with isPushStopped.
 */
public class JPushInterface {
    private static volatile boolean debugMode;
    private static volatile boolean initialized;
    private static volatile boolean pushStopped;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
