/*
 * Reads the app's version name through PackageManager and returns an empty string instead of null
 * or an exception.
 */
package com.torlera.beauty.tx.utils;

import android.content.Context;
import android.text.TextUtils;

public class AppUtils {
    /**
     * 获取应用版本号
     *
     * @param context 应用上下文
     * @return 版本号 或者""
     */
    public static String getAppVersionName(Context context) {
        // This stays empty if getPackageInfo throws before any assignment, so the catch path also
        // returns an empty string.
        String versionName = "";
        try {
            versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName counts as empty here, so the method never returns null.
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

}
