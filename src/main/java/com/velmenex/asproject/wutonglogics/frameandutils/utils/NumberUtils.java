/*
 * Normalises decimal text for display through BigDecimal.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import java.math.BigDecimal;

/**
 * Number text for display.
 */
public class NumberUtils {

    /**
     * A decimal written without trailing zeros: "3.50" → "3.5", "2000.0" → "2000". Text that is no
     * number comes back unchanged, null as "".
     */
    public static String formatDecimal(String number) {
        if (number == null) {
            return "";
        }
        try {
            // toPlainString is needed because stripTrailingZeros turns 2000.0 into 2E+3, which
            // toString would print in exponent form. Input is trimmed before parsing, but
            // unparsable text comes back untrimmed.
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
