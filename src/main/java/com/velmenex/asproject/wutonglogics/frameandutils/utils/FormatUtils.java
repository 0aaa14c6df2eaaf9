/*
 * Turns number strings into display text: "12.500" gives "12.5", "1E+2" gives "100", and "0.00",
 * "abc" or null give "".
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import java.math.BigDecimal;

/**
 * Cleans the weight and volume values of a goods source for display.
 */
public class FormatUtils {

    /** The number without trailing zeros, or "" when it is empty, no number, or zero. */
    public static String cleanNumber(String number) {
        if (number == null || number.trim().isEmpty()) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(number.trim());
            return value.signum() == 0 ? "" : value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** A volume (cubic metres) cleaned like {@link #cleanNumber(String)}. */
    public static String cleanVolume(String volume) {
        return cleanNumber(volume);
    }
}
