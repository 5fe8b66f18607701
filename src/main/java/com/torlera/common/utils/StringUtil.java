package com.torlera.common.utils;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Joins the parts in order; a null part adds "null", as string concatenation does.
     */
    public static String contact(String... args) {
        StringBuilder sb = new StringBuilder();
        for (String s : args) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * A coin amount for display: below 10000 as it is, else in 万 with up to two decimals
     * (12345 gives "1.23万", 20000 gives "2万").
     */
    public static String toWan3(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return new java.math.BigDecimal(num).divide(new java.math.BigDecimal(10000), 2, java.math.RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + "万";
    }
}
