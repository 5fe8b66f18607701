package com.torlera.common.utils;

import com.torlera.common.CommonAppContext;

/**
 * Strings from the app's resources.
 */
public class WordUtil {

    public static String getString(int res) {
        return CommonAppContext.getInstance().getString(res);
    }
}
