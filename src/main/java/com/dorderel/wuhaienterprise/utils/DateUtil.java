package com.dorderel.wuhaienterprise.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on strings in a given pattern. Weeks run from Monday to Sunday.
 */
public class DateUtil {

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** Now in pattern. */
    public static String getNow(String pattern) {
        return format(pattern).format(new Date());
    }

    public static String getCurrDate(String pattern) {
        return getNow(pattern);
    }

    /** The date read with one pattern and written with another; "" when it does not parse. */
    public static String dateStringToString(String date, String fromPattern, String toPattern) {
        Date d = StrToDate(date, fromPattern);
        return d == null ? "" : dateToString(d, toPattern);
    }

    public static String dateTime(String date, String fromPattern, String toPattern) {
        return dateStringToString(date, fromPattern, toPattern);
    }

    public static Date StrToDate(String date, String pattern) {
        try {
            return format(pattern).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String pattern) {
        return format(pattern).format(date);
    }

    /** Seconds from b to a, both "yyyy-MM-dd HH:mm:ss". */
    public static long timeSub(String a, String b) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        return (StrToDate(a, pattern).getTime() - StrToDate(b, pattern).getTime()) / 1000;
    }

    /** 0 = Sunday … 6 = Saturday. */
    public static String weekIntToStr(int week) {
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return names[((week % 7) + 7) % 7];
    }

    /** The same day of the previous (direction 0) or next (1) month. */
    public static String getLastMonth(String date, String pattern, int direction) {
        return shift(date, pattern, Calendar.MONTH, direction);
    }

    /** The same day of the previous (direction 0) or next (1) year. */
    public static String getLastYear(String date, String pattern, int direction) {
        return shift(date, pattern, Calendar.YEAR, direction);
    }

    private static String shift(String date, String pattern, int field, int direction) {
        Calendar c = Calendar.getInstance();
        c.setTime(StrToDate(date, pattern));
        c.add(field, direction == 0 ? -1 : 1);
        return dateToString(c.getTime(), pattern);
    }

    /** "大于" when b is later than a, "等于" when both read the same in pattern, else "小于". */
    public static String compareTimes(String a, String b, String pattern) {
        int order = StrToDate(b, pattern).compareTo(StrToDate(a, pattern));
        return order > 0 ? "大于" : order == 0 ? "等于" : "小于";
    }

    /** Monday (which 0) or Sunday (which 1) of the week offset weeks from this one. */
    public static String getOneWeek(String pattern, int offset, int which) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.add(Calendar.WEEK_OF_YEAR, offset);
        c.set(Calendar.DAY_OF_WEEK, which == 0 ? Calendar.MONDAY : Calendar.SUNDAY);
        return dateToString(c.getTime(), pattern);
    }

    /** Monday (which 0) or Sunday (which 1) of this week. */
    public static String getNowWeekDay(int which, String pattern) {
        return getOneWeek(pattern, 0, which);
    }
}
