/*
 * Time helpers on millisecond timestamps and formatted strings. Hour counts divide by HOUR with
 * integer division, so partial hours are dropped. Each formatter is created per call with a fixed
 * pattern and Locale.CHINA.
 */
package com.melroro.miyan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间戳均为毫秒
 */
public class DateUtils {
    private static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    private static final long HOUR = 60 * 60 * 1000L;

    /** 时间戳转 yyyy-MM-dd HH:mm（不带秒） */
    public static String getDateNoss(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** 从 time 到现在经过的小时数 */
    public static long getHourToNow(long time) {
        // Truncates: 90 minutes gives 1. A future time gives a negative count.
        return (System.currentTimeMillis() - time) / HOUR;
    }

    /** time 加上 days 天，返回 yyyy-MM-dd HH:mm:ss */
    public static String GetDateADD(long time, int days) {
        // days * 24 is int, and multiplying by the long HOUR makes it long. Days are fixed 24-hour
        // blocks: 2 days adds 48 hours.
        return new SimpleDateFormat(FORMAT_FULL, Locale.CHINA).format(new Date(time + days * 24 * HOUR));
    }

    /** 两个时间相差的小时数（endTime - startTime），格式不符时返回空串 */
    public static String dateDiff(String startTime, String endTime, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            // With format "HH:mm", "08:00" to "10:30" is 150 minutes, which gives "2". If end is
            // before start, the result is negative.
            long diff = sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime();
            return String.valueOf(diff / HOUR);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getlocalSysDatehhmmss() {
        return new SimpleDateFormat(FORMAT_FULL, Locale.CHINA).format(new Date());
    }

    /** 当前时间戳 */
    public static long getLocalTimestamp() {
        return System.currentTimeMillis();
    }
}
