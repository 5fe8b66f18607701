/*
 * Logs at error level through android.util.Log, under the caller's tag or a default one; a static
 * flag, true until setDeBug(false), turns all output on or off.
 */
package com.torlera.common.utils;

import android.util.Log;

/**
 * Debug log; silent once setDeBug(false) is called.
 */
public class L {

    private static final String TAG = "log--->";
    private static boolean sDeBug = true;

    public static void e(String s) {
        e(TAG, s);
    }

    public static void e(String tag, String s) {
        if (sDeBug) {
            // String.valueOf turns a null message into "null".
            Log.e(tag, String.valueOf(s));
        }
    }

    public static void setDeBug(boolean deBug) {
        sDeBug = deBug;
    }
}
