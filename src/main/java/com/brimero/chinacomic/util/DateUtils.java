/*
 * Static helpers for the current time as text or milliseconds, today's date, and today's position
 * in a Monday-first week.
 */
package com.brimero.chinacomic.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 当前时间 例如 2024-01-31 08:05:09
     */
    public static String getCurrentTime() {
        // Locale.US keeps ASCII digits whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * 当前时间 毫秒
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 当天日期 例如 2024-01-31
     */
    public static String getDateString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * 今天在一周中的位置，从0开始：周一为0 ... 周日为6（对应week_day_items和1-7的day）
     */
    public static int getTodayIndex() {
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 and Saturday as 7. For example, Wednesday is 4, so (4+5)%7
        // = 2.
        return (dayOfWeek + 5) % 7;
    }
}
