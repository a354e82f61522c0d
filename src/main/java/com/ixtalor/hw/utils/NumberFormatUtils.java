/*
 * Shortens large counts with a unit suffix, truncating to at most two decimals and dropping
 * trailing zeros.
 */
package com.ixtalor.hw.utils;

import java.math.BigDecimal;

/**
 * 大数字显示：万、亿（kBool 为 true 时千位用 k）
 */
public class NumberFormatUtils {

    public static String formatNum(int num, boolean kBool) {
        if (num >= 100000000) {
            // Examples: 123456789 gives "1.23亿", 15000 gives "1.5万", and 12345 with kBool gives
            // "1.23万" because the 万 check comes first.
            return scale(num / 100000000d) + "亿";
        }
        if (num >= 10000) {
            return scale(num / 10000d) + "万";
        }
        if (kBool && num >= 1000) {
            return scale(num / 1000d) + "k";
        }
        return String.valueOf(num);
    }

    private static String scale(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
    }
}
