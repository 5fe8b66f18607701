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
}
