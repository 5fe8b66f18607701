// Stand-in for the `idasc` build of Bugly's BuglyLog (com.tencent.bugly.idasc.crashreport, not served by any
// registry): hands on to the served com.tencent.bugly.crashreport.BuglyLog (crashreport 4.1.9.3).
package com.tencent.bugly.idasc.crashreport;

public class BuglyLog {
    public static void e(String tag, String msg) {
        com.tencent.bugly.crashreport.BuglyLog.e(tag, msg);
    }
}
