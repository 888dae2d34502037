/*
 * Formats Unix timestamps given as strings of seconds, splits a millisecond span into days, hours,
 * minutes and seconds, and tests whether two millisecond instants fall on the same local calendar
 * day. The three timeToString variants differ only in their date pattern, and each hands back
 * empty or non-digit input unchanged.
 */
package com.other.love.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * desc : 时间相关工具类
 */
public class TimeUtils {

    /**
     * time unit
     */
    public static final long MILLIS_IN_DAY = 1000 * 60 * 60 * 24;
    public static final int SECONDS_IN_DAY = 60 * 60 * 24;


    /**
     * 时间戳转日期
     *
     * @param stampTime
     * @return
     */
    public static String timeToString(String stampTime) {
        // isDigitsOnly rejects signs and decimal points, so "-5" or "1.5" is returned as given;
        // digit strings are read as seconds, scaled to milliseconds and formatted in the default
        // time zone.
        if (!TextUtils.isEmpty(stampTime) && TextUtils.isDigitsOnly(stampTime)) {
            long time = Long.parseLong(stampTime) * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(new Date(time));
        }

        return stampTime;
    }

    public static String timeToString1(String stampTime) {
        if (!TextUtils.isEmpty(stampTime) && TextUtils.isDigitsOnly(stampTime)) {
            long time = Long.parseLong(stampTime) * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(new Date(time));
        }

        return stampTime;
    }

    public static String timeToString2(String stampTime) {
        if (!TextUtils.isEmpty(stampTime) && TextUtils.isDigitsOnly(stampTime)) {
            long time = Long.parseLong(stampTime) * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            return sdf.format(new Date(time));
        }

        return stampTime;
    }

    /**
     * 时间差转为天、时、分、秒
     *
     * @param dTime
     * @return
     */
    public static String dateDiff(long dTime) {

        long nd = 1000 * 24 * 60 * 60;//一天的毫秒数

        long nh = 1000 * 60 * 60;//一小时的毫秒数

        long nm = 1000 * 60;//一分钟的毫秒数

        long ns = 1000;//一秒钟的毫秒数

        // Each unit takes only what remains after the larger ones: 90061000 ms gives 1天1时1分1秒.
        long day = dTime / nd;//计算差多少天

        long hour = dTime % nd / nh;//计算差多少小时

        long min = dTime % nd % nh / nm;//计算差多少分钟

        long sec = dTime % nd % nh % nm / ns;//计算差多少秒

        String dateTime = day + "天" + hour + "时" + min + "分" + sec + "秒";
        return dateTime;

    }
    /**
     * 是否是同一天
     *
     * @param millis1
     * @param millis2
     * @return
     */
    public static boolean isSameDayOfMillis(final long millis1, final long millis2) {
        final long interval = millis1 - millis2;
        // The span check rules out pairs a full day or more apart before any time-zone work is
        // done.
        return interval < MILLIS_IN_DAY
                && interval > -MILLIS_IN_DAY
                && toDay(millis1) == toDay(millis2);
    }

    private static long toDay(long millis) {
        // Shifting by the default zone's offset at that instant before dividing gives a local day
        // number, so two instants compare by local date.
        return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY;
    }



}
