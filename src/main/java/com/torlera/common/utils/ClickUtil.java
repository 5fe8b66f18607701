package com.torlera.common.utils;

/**
 * Drops a click that comes within 500 ms of the last accepted one.
 */
public class ClickUtil {

    private static final long INTERVAL = 500;
    private static long sLastClickTime;

    public static boolean canClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
