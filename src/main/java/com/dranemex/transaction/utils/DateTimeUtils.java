/*
 * Formats millisecond timestamps with a new SimpleDateFormat on each call, and turns recent ones
 * into relative labels. Anything a day or more old falls back to the date.
 */
package com.dranemex.transaction.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间都是毫秒时间戳，按手机时区显示。
 * getTimeYMD 用点分隔（调用处用 "-" 连接起止日期，如 2020.01.01-2021.01.01）。
 */
public class DateTimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** yyyy.MM.dd */
    public static String getTimeYMD(long ms) {
        return format("yyyy.MM.dd", ms);
    }

    /** yyyy.MM.dd HH:mm */
    public static String getTimeYMDHM(long ms) {
        return format("yyyy.MM.dd HH:mm", ms);
    }

    /**
     * 消息时间：1分钟内 "刚刚"，1小时内 "N分钟前"，24小时内 "N小时前"，更早显示 yyyy.MM.dd。
     * 比现在晚的时间也算 "刚刚"。
     */
    public static String getTime(long ms) {
        // For example, 90 minutes ago gives a diff of 5,400,000 ms, which is past HOUR but under
        // DAY, so 5400000/3600000 = 1 and the text is "1小时前". Integer division always rounds down.
        long diff = System.currentTimeMillis() - ms;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return getTimeYMD(ms);
    }

    private static String format(String pattern, long ms) {
        // Creating a formatter per call means no SimpleDateFormat is shared, since that class is
        // not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
