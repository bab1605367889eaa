/*
 * Static helpers that format timestamps as relative "ago" text, durations as hours and minutes,
 * and dates as yyyy-MM-dd or weekday names, and that parse date strings back to epoch
 * milliseconds. Formatting and parsing use the device's default time zone, and each call builds
 * its own SimpleDateFormat. Both parsers return 0 when the text does not match their pattern.
 */
package com.zendeza.selfdrivingtravel.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换工具类
 * <p>
 * <p>
 * !! 注意 !! 时间若秒为单位需转换为毫秒
 */

public class TimeUtil {

    /**
     * 一个动态发表的时间 转换成 标准化时间显示
     *
     * @param time 时间毫秒数
     * @return 标准化时间字符串
     */
    public static String getStandardDate(long time) {

        StringBuffer sb = new StringBuffer();

        long diff = System.currentTimeMillis() - time;

        // Each unit is a whole count of elapsed units, e.g. a diff of 90,000 ms gives mill 90,
        // minute 1, hour 0 and day 0.
        long mill = (long) Math.ceil(diff / 1000L);//秒前

        long minute = (long) Math.floor(diff / 60L / 1000.0f);// 分钟前

        long hour = (long) Math.floor(diff / 60L / 60L / 1000.0f);// 小时

        long day = (long) Math.floor(diff / 24L / 60L / 60L / 1000.0f);// 天前

        // A unit is used only once it reaches 2, so 90,000 ms falls past minute (1 - 1 = 0) to the
        // seconds branch and yields "90秒前".
        if (day - 1 > 0) {
            sb.append(day + "天");
        } else if (hour - 1 > 0) {
            // Reached when day is 1 (24 to 47 hours), because day - 1 > 0 needs a day count of at
            // least 2; this prints "1天前" instead of e.g. "30小时前".
            if (hour >= 24) {
                sb.append("1天");
            } else {
                sb.append(hour + "小时");
            }
        } else if (minute - 1 > 0) {
            // minute is 60 only when hour is exactly 1, which the hour branch skips, so this
            // prints "1小时前"; mill == 60 below is the same case one unit down.
            if (minute == 60) {
                sb.append("1小时");
            } else {
                sb.append(minute + "分钟");
            }
        } else if (mill - 1 > 0) {
            if (mill == 60) {
                sb.append("1分钟");
            } else {
                sb.append(mill + "秒");
            }
        } else {
            sb.append("刚刚");
        }
        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }
        return sb.toString();
    }

    /**
     * 将秒转换成 00时00分
     *
     * @param intTime 秒数
     * @return `00时00分`
     */
    public static String secToTime(int intTime) {
        String timeStr;
        int hour ;
        int minute;
        int second;
        if (intTime <= 0) {
            return "00时00分";
        } else {
            // For 3725 s minute is 62, so hour becomes 1 and minute 2, giving "01时02分"; under an
            // hour, e.g. 125 s, the result is "02分" with no hour part.
            minute = intTime / 60;
            if (minute < 60) {
                second = intTime % 60;
                timeStr = unitFormat(minute) + "分";
            } else {
                hour = minute / 60;
                // Two-digit hours are the limit, so 100 hours or more is capped.
                if (hour > 99) {
                    return "99时59分";
                }
                minute = minute % 60;
                second = intTime - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + "时" + unitFormat(minute) + "分";
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr;
        // Pads 0 to 9 to two digits; negatives and larger values are printed as they are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 传入一个 yyyy-MM-dd HH:mm:ss 日期转化为毫秒
     *
     * @param time 时间
     * @return 毫秒数
     */
    public static long getData(String time) {

        SimpleDateFormat simpleDateFormat = new
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;
        }

        return date.getTime();
    }

    /**
     * 通过时间毫秒数转换成一个标准星期数
     *
     * @param currentTimeMillis 毫秒数
     * @return 星期几
     */
    public static String getWeek(long currentTimeMillis) {
        // EEEE yields the full weekday name in the device locale, so the language of the result
        // follows the system settings.
        SimpleDateFormat fromData = new SimpleDateFormat("EEEE",
                Locale.getDefault());
        return fromData.format(new Date(currentTimeMillis));
    }

    /**
     * 传入一个 yyyy-MM-dd 日期转化为毫秒
     *
     * @param date 时间
     * @return 毫秒数
     */
    public static long getData2(String date) {

        SimpleDateFormat fromData = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        long l ;
        try {
            l = fromData.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("TimeUtils", "时间转换出错啦");
            return 0;
        }
        return l;
    }

    /**
     * 获得当前日期 返回 yyyy-MM-dd 格式
     *
     * @return 日期
     */
    public static String getData() {
        SimpleDateFormat dateFormat = new
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 传入一个毫秒数得到一个 yyyy-MM-dd 格式对应的字符串
     *
     * @param currentTimeMillis 毫秒数
     * @return 返回 yyyy-MM-dd
     */
    public static String getData(long currentTimeMillis) {
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(new Date(currentTimeMillis));
    }

}
