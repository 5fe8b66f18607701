// Stand-in for OpenInstall (a vendor jar, not served): install attribution. There is no attribution
// service here, so the install parameters are always empty (no data), on the main thread.
package com.fm.openinstall;

import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private OpenInstall() {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter != null) new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("")));
    }
}
