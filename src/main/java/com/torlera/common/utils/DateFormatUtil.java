package com.torlera.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text, in the device's time zone.
 */
public class DateFormatUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" now.
     */
    public static String getCurTimeString2() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * "yyyyMMddHHmm" now, for file names.
     */
    public static String getCurTimeMinutes() {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
    }

    /**
     * "yyyy-MM-dd" of a time in milliseconds.
     */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
