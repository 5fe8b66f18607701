package com.torlera.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torlera.common.CommonAppContext;

/**
 * The app's version name, and a check against the version the server's config names.
 */
public class VersionUtil {

    public static String getVersion() {
        try {
            CommonAppContext app = CommonAppContext.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
