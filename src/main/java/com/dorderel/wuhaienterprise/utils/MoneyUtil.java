package com.dorderel.wuhaienterprise.utils;

import java.math.BigDecimal;

/**
 * Decimal helpers on number strings.
 */
public class MoneyUtil {

    /** The number rounded half up to scale digits after the point. */
    public static double strToDouble(String value, int scale) {
        return new BigDecimal(value.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
