package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for the Umeng common SDK (an analytics service). The served jar
 * (com.umeng.sdk:common 1.5.3) fails bytecode verification on a current JVM ("Expecting a stackmap
 * frame"), so it cannot load under Robolectric; this keeps the app's calls and sends nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
    }
}
