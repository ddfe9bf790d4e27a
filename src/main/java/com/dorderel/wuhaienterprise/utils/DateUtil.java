package com.dorderel.wuhaienterprise.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text in a given pattern.
 */
public class DateUtil {

    /** The date in another pattern; the text as it is when it does not match fromPattern. */
    public static String dateStringToString(String date, String fromPattern, String toPattern) {
        try {
            return format(parse(date, fromPattern), toPattern);
        } catch (ParseException | IllegalArgumentException e) {
            return date;
        }
    }

    /** "大于" when second is later than first, "等于" when the same, else "小于"; "" when unreadable. */
    public static String compareTimes(String first, String second, String pattern) {
        try {
            int order = parse(second, pattern).compareTo(parse(first, pattern));
            return order > 0 ? "大于" : order == 0 ? "等于" : "小于";
        } catch (ParseException | IllegalArgumentException | NullPointerException e) {
            return "";
        }
    }

    public static String getNow(String pattern) {
        return format(new Date(), pattern);
    }

    /** The month before (direction 0) or after (1) date. */
    public static String getLastMonth(String date, String pattern, int direction) {
        return shift(date, pattern, Calendar.MONTH, direction);
    }

    /** The year before (direction 0) or after (1) date. */
    public static String getLastYear(String date, String pattern, int direction) {
        return shift(date, pattern, Calendar.YEAR, direction);
    }

    private static String shift(String date, String pattern, int field, int direction) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse(date, pattern));
            calendar.add(field, direction == 0 ? -1 : 1);
            return format(calendar.getTime(), pattern);
        } catch (ParseException e) {
            return date;
        }
    }

    private static Date parse(String date, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        return format.parse(date);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
