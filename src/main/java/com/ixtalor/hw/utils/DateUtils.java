/*
 * Converts between timestamps and date strings with SimpleDateFormat, and turns a past Unix-second
 * timestamp into a relative Chinese label. Each method builds its own formatter, so nothing is
 * shared between calls except the constant second counts used by the two relative-time methods.
 * Units are mixed: stampToYMD, stampToDHM and StringToDateMMddHH2 take milliseconds,
 * StringToDateMMddHH and the getTimeRange pair take seconds, and ymdToStamp returns seconds as a
 * string.
 */
package com.ixtalor.hw.utils;

import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期转化工具类
 */

public class DateUtils {
    private static String TAG = "DateUtils";

    /**
     * 一分钟
     */
    private static final int seconds_of_1minute = 60;

    /**
     * 半小时
     */
    private static final int seconds_of_30minutes = 30 * 60;

    /**
     * 一小时
     */
    private static final int seconds_of_1hour = 60 * 60;

    /**
     * 一天
     */
    private static final int seconds_of_1day = 24 * 60 * 60;

    /**
     * 半个月
     */
    private static final int seconds_of_15days = seconds_of_1day * 15;

    /**
     * 一个月
     */
    private static final int seconds_of_30days = seconds_of_1day * 30;

    /**
     * 6个月
     */
    private static final int seconds_of_6months = seconds_of_30days * 6;

    /**
     * 一年
     */
    private static final int seconds_of_1year = seconds_of_30days * 12;

    //将时间戳转为年月日
    public static String stampToYMD(long stamp) {
        try {
            String res;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // stamp is milliseconds since the epoch, and the formatter uses the device's default
            // time zone.
            Date date = new Date(stamp);
            res = simpleDateFormat.format(date);
            return res;
        } catch (Exception e) {
            LogUtils.loger(TAG, e.getMessage());
            // On any failure the caller gets an empty string instead of an exception.
            return "";
        }
    }

    //将年月日转为时间戳（秒）
    public static String ymdToStamp(String YMD) {
        try {
            long res;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing yields local midnight of that day, and dividing by 1000 gives seconds, e.g.
            // 86,400,000 ms becomes "86400"; unparseable text falls to the catch and returns "".
            Date date = simpleDateFormat.parse(YMD);
            res = date.getTime()/1000;
            return String.valueOf(res);
        } catch (Exception e) {
            LogUtils.loger(TAG, e.getMessage());
            return "";
        }
    }

    //将时间戳转为日号时分
    public static String stampToDHM(long stamp) {
        try {
            String res;
            // ddHHmm packs day of month, hour and minute with no separators, e.g. the 5th at 09:07
            // gives "050907".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddHHmm");
            Date date = new Date(stamp);
            res = simpleDateFormat.format(date);
            return res;
        } catch (Exception e) {
            LogUtils.loger(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 得到相对今天偏移days天的日期
     */
    public static String getOldDateByDay(int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int nowDay = calendar.get(Calendar.DATE);
        // The lenient Calendar normalizes out-of-range days, so day 30 plus 3 in a 30-day month
        // rolls to the 3rd of the next month, and a negative days value steps back into earlier
        // months.
        calendar.set(Calendar.DATE, nowDay + days);
        Date date = null;
        try {
            // Formatting then parsing with the same pattern strips the time of day before the
            // final format.
            date = sdf.parse(sdf.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }

    /**
     * string2Date
     *  yyyy-MM-dd HH:mm
     */
    public static String StringToDate(String oldTime) {
        SimpleDateFormat oldformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat newformat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        try {
            // If oldTime does not match yyyy-MM-dd HH:mm, the catch leaves it as is and the input
            // string is returned unchanged.
            Date nowDate = oldformat.parse(oldTime);
            oldTime = newformat.format(nowDate);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.loger("TimeUtils", e.getMessage());
        }
        return oldTime;
    }

    /**
     * 按pattern格式化秒级时间戳
     */
    public static String StringToDateMMddHH(long oldTime,String pattern) {
        SimpleDateFormat oldformat = new SimpleDateFormat(pattern);
        // oldTime is in seconds and is multiplied by 1000 to the milliseconds Date expects.
        String snewTime =oldformat.format(new Date(oldTime * 1000l));
        return snewTime;
    }

    /**
     * 按pattern格式化毫秒级时间戳
     */
    public static String StringToDateMMddHH2(long oldTime,String pattern) {
        SimpleDateFormat oldformat = new SimpleDateFormat(pattern);
        // Unlike StringToDateMMddHH, oldTime is passed straight through as milliseconds.
        return oldformat.format(new Date(oldTime));
    }


    /**
     * 获取时间范围
     */
    public static String getTimeRange(String sourceDate) {
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String nowtime = formats.format(curDate);  // 当前时间
        // sourceDate must be decimal Unix seconds; a non-numeric string makes Long.parseLong throw
        // NumberFormatException out of this method.
        String nowsourceDate = formats.format(Long.parseLong(sourceDate) * 1000);
        Date d1 = null;
        Date d2 = null;
        try {
            // Both times go through the same second-precision format and back, so any sub-second
            // part is dropped before subtracting.
            d1 = formats.parse(nowtime);
            d2 = formats.parse(nowsourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //差多少秒
        int diffValue = (int) ((d1.getTime() - d2.getTime()) / (1000));
        //转换成时间展示
        if (diffValue < seconds_of_1minute) {
            return "刚刚";
        }
        if (diffValue < seconds_of_30minutes) {
            // Minutes are floored, e.g. 150 seconds gives 150 / 60 = 2, "2分钟前"; from 30 to 60
            // minutes the fixed label 半小时前 is used instead.
            return diffValue / seconds_of_1minute + "分钟前";
        }
        if (diffValue < seconds_of_1hour) {
            return "半小时前";
        }
        if (diffValue < seconds_of_1day) {
            return diffValue / seconds_of_1hour + "小时前";
        }
        if (diffValue < seconds_of_15days) {
            return diffValue / seconds_of_1day + "天前";
        }
        if (diffValue < seconds_of_30days) {
            // From 15 to 30 days the label is fixed; from 30 days up to 180 days whole 30-day
            // months are counted, e.g. 90 days (7,776,000 s) gives "3月前".
            return "半个月前";
        }
        if (diffValue < seconds_of_6months) {
            return diffValue / seconds_of_30days + "月前";
        }
        if (diffValue < seconds_of_1year) {
            return "半年前";
        }
        if (diffValue >= seconds_of_1year) {
            // At or beyond 360 days whole 360-day years are counted, e.g. 400 days gives 400 / 360
            // = 1, "1年前".
            return diffValue / seconds_of_1year + "年前";
        }
        return "";
    }

    /**
     * Follows the same steps as getTimeRange up to one day; a difference of a day or more is shown
     * as the source's absolute date in the device time zone rather than a relative label.
     */
    public static String getTimeRangeTwo(String sourceDate) {
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String nowtime = formats.format(curDate);  // 当前时间
        String nowsourceDate = formats.format(Long.parseLong(sourceDate) * 1000);
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = formats.parse(nowtime);
            d2 = formats.parse(nowsourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //差多少秒
        int diffValue = (int) ((d1.getTime() - d2.getTime()) / (1000));
        //转换成时间展示
        if (diffValue < seconds_of_1minute) {
            return "刚刚";
        }
        if (diffValue < seconds_of_30minutes) {
            return diffValue / seconds_of_1minute + "分钟前";
        }
        if (diffValue < seconds_of_1hour) {
            return "半小时前";
        }
        if (diffValue < seconds_of_1day) {
            return diffValue / seconds_of_1hour + "小时前";
        }
        SimpleDateFormat newformat = new SimpleDateFormat("yyyy年MM月dd日");
        return newformat.format(d2);
    }
}
