/*
 * Converts between millisecond timestamps and yyyy-MM-dd HH:mm:ss text, and turns a millisecond
 * span into whole minutes.
 */
package com.elvilin.sun.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeUtils {
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 值转字符串形式
     */
    public static String ts2String(long ts) {
        // The long is taken as epoch milliseconds in the default time zone.
        return format.format(ts);
    }

    /**
     * 字符串类型转Ts形式，解析失败时返回-1
     */
    public static long String2Ts(String time) {
        long timestamp = -1;
        try {
            timestamp = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 计算时长(分钟)，结束早于开始时返回"-1"
     */
    public static String duration2Minute(long start, long stop) {
        long d = stop - start;
        if (d < 0) {
            return "-1";
        } else {
            // Integer division drops the remainder: 150,000 ms gives 150 / 60 = 2 minutes.
            return String.valueOf(d / 1000 / 60);
        }
    }

}
