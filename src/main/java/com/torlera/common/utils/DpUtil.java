package com.torlera.common.utils;

import com.torlera.common.CommonAppContext;

/**
 * dp to pixels for the current screen density.
 */
public class DpUtil {

    public static int dp2px(int dpVal) {
        float scale = CommonAppContext.getInstance().getResources().getDisplayMetrics().density;
        return (int) (scale * dpVal + 0.5f);
    }
}
