/*
 * Static helpers that read the device's IMEI or Android ID, and check whether an id string is
 * usable, so callers can fall back from one source to the other.
 */
package com.brimero.chinacomic.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备标识：IMEI，取不到时用Android ID
 */
public class DeviceUtils {

    /**
     * 获取 IMEI，需要READ_PHONE_STATE权限，取不到时返回null
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }
            // getImei exists from API 26; older releases use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.getImei();
            }
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 Android ID
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 无效的id：空，或全是0
     */
    public static boolean isInvalidId(String id) {
        // Removing every 0 leaves an empty string only when the id held nothing else. For example,
        // "a0b0" leaves "ab" and is valid.
        return TextUtils.isEmpty(id) || id.replace("0", "").isEmpty();
    }
}
