package com.dorderel.wuhaienterprise.utils;

import java.math.BigDecimal;

/**
 * Money on decimal strings, rounded half up to a scale (no binary floating point).
 */
public class MoneyUtil {

    /** The number rounded half up to scale digits after the point. */
    public static double strToDouble(String value, int scale) {
        return new BigDecimal(value.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String add(String a, String b, int scale) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String subtract(String a, String b, int scale) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String mul(String a, String b, int scale) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
