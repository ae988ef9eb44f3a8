/*
 * Computes an average receive rate as text. It takes the device's received kilobytes now and
 * subtracts the reading and start time that VideoPlayUtils saved earlier.
 */
package com.brimero.chinacomic.util;

import android.content.Context;
import android.net.TrafficStats;

public class NetworkSpeedUtils {
    private static long lastRxBytes = 0;

    /**
     * 获取网速
     */
    public static String getNetworkSpeed(Context context) {


        long total = getUidRxKb(context.getApplicationInfo().uid);


        long currentTime = System.currentTimeMillis();
        long totalRxBytes = VideoPlayUtils.getTotalRxBytes();

        // Example: 5000 KB now, 3000 KB saved and 4000 ms elapsed give 2000 * 1000 / 4000 = 500,
        // returned as "500kb/s".
        long rx = ((total - totalRxBytes) * 1000) / (currentTime - VideoPlayUtils.getPlayStartTime());

        return rx + "kb/s";
    }

    // 该 uid 支持流量统计时返回设备总接收流量（KB）
    public static long getUidRxKb(int uid) {
        // The uid only decides whether stats are supported; the value returned is the device-wide
        // total.
        if ((TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED)) {
            return 0;//因为获取不到，所以只能返回0
        } else {
            return TrafficStats.getTotalRxBytes() / 1024;//转为KB
        }
    }
}
