/*
 * Turns millisecond timestamps into text with fixed patterns, parses text back into timestamps,
 * finds the start of a day or month in the default time zone, and turns second counts into hour
 * and minute text. Most formatting methods build a new SimpleDateFormat on each call. The one
 * shared instance, DEFAULT_DATE_FORMAT, is used under a lock in getTime(long). Day-based results
 * rest on getZeroHourInLong, which the today and month helpers call.
 */
package com.zalroria.utilsmodule.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类，时间戳均为毫秒
 */
public class TimeUtils {

    /**
     * One shared, mutable formatter; getTime(long) and getCurrentTimeInString() lock on this
     * object while using it.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final String PATTERN_10 = "yyyy-MM-dd";
    private static final String PATTERN_16 = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_19 = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * A new instance on each call, so the caller owns it and no lock is needed.
     */
    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    /**
     * yyyy-MM-dd
     */
    public static SimpleDateFormat getDateFormat10() {
        return new SimpleDateFormat(PATTERN_10);
    }

    /**
     * The text follows the pattern and time zone of dateFormat, so the same timestamp can give
     * different strings for different formats.
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }

    /**
     * 按 DEFAULT_DATE_FORMAT（yyyy-MM-dd HH:mm:ss）格式化
     */
    public static String getTime(long timeInMillis) {
        synchronized (DEFAULT_DATE_FORMAT) {
            return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
        }
    }

    /**
     * yyyy-MM-dd
     */
    public static String getTime10(long timeInMillis) {
        // Builds a fresh formatter for each call, so no shared state is touched.
        return getTime(timeInMillis, new SimpleDateFormat(PATTERN_10));
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getTime16(long timeInMillis) {
        return getTime(timeInMillis, new SimpleDateFormat(PATTERN_16));
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getTime19(long timeInMillis) {
        return getTime(timeInMillis, new SimpleDateFormat(PATTERN_19));
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 按给定格式把时间字符串解析为毫秒时间戳，解析失败返回 0
     */
    public static long dateToTimestamp(String date, SimpleDateFormat dateFormat) {
        try {
            return dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * date 当天 0 点的时间戳
     */
    public static long getZeroHourInLong(Date date) {
        // Calendar.getInstance() uses the default time zone, so "midnight" means local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 今天 0 点的时间戳
     */
    public static long getCurrentDayZeroHourInLong() {
        return getZeroHourInLong(new Date(getCurrentTimeInLong()));
    }

    /**
     * 所在月份 1 日 0 点的时间戳，同一个月的时间得到同一个值
     */
    public static long getDaysOfMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        // Clears the time of day first, so only the day field is left to change.
        calendar.setTimeInMillis(getZeroHourInLong(new Date(timeInMillis)));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 当天的时间显示为 "今天 HH:mm"（today 为前缀文字），其它日期显示为 "MM-dd HH:mm"
     */
    public static String getTodayTime(long timeInMillis, String today) {
        long todayZero = getCurrentDayZeroHourInLong();
        // The window spans 86,400,000 ms from today's local midnight. A time later today takes the
        // first branch, while yesterday or tomorrow falls through to the "MM-dd HH:mm" form.
        if (timeInMillis >= todayZero && timeInMillis < todayZero + 24 * 60 * 60 * 1000L) {
            return today + " " + getTime(timeInMillis, new SimpleDateFormat("HH:mm"));
        }
        return getTime(timeInMillis, new SimpleDateFormat("MM-dd HH:mm"));
    }

    /**
     * 把秒数转为时长文字，如 4500 显示为 "1小时15分钟"，不足一小时显示 "15分钟"
     */
    public static String timeToTimeString(long seconds) {
        // Leftover seconds are dropped. For example, 59 gives "0分钟" and 3600 gives hours 1 and
        // minutes 0, which returns "1小时".
        long minutes = seconds / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        if (hours > 0) {
            return minutes > 0 ? hours + "小时" + minutes + "分钟" : hours + "小时";
        }
        return minutes + "分钟";
    }
}
