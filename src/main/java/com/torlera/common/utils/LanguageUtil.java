package com.torlera.common.utils;

import java.util.Locale;

/**
 * The language sent to the server and H5 pages: "zh" unless the device is set to English.
 */
public class LanguageUtil {

    private static final LanguageUtil sInstance = new LanguageUtil();

    public static LanguageUtil getInstance() {
        return sInstance;
    }

    public String getLanguage() {
        return "en".equals(Locale.getDefault().getLanguage()) ? "en" : "zh";
    }

    public static boolean isZh() {
        return "zh".equals(sInstance.getLanguage());
    }

    public static boolean isEn() {
        return "en".equals(sInstance.getLanguage());
    }
}
