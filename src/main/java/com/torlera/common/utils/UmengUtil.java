package com.torlera.common.utils;

/**
 * The user-statistics hooks (Umeng analytics in the full app). No analytics SDK is part of this
 * build, so signing the user off is only logged.
 */
public class UmengUtil {

    public static void userLogout() {
        L.e("UmengUtil", "userLogout");
    }
}
