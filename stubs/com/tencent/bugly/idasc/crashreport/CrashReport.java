// Stand-in for the `idasc` build of Bugly's CrashReport (com.tencent.bugly.idasc.crashreport, not served by
// any registry): hands on to the served com.tencent.bugly.crashreport.CrashReport (crashreport 4.1.9.3).
package com.tencent.bugly.idasc.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        com.tencent.bugly.crashreport.CrashReport.initCrashReport(context, appId, isDebug);
    }
}
