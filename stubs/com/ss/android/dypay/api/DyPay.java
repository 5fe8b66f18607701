// Stand-in for the Douyin pay SDK (a vendor AAR, not served): Douyin is not installed here, so the
// app is reported unusable and a payment answers resultCode "100" (not installed), on the main thread.
//
// Test switch (public static): setTestPaid(true) makes Douyin usable and payments answer paid
// (resultCode "0"); only a test may call it.
package com.ss.android.dypay.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class DyPay {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean sTestPaid;

    public DyPay(Activity activity) {
    }

    public static void setTestPaid(boolean paid) {
        sTestPaid = paid;
    }

    public static boolean isDypayAppUsable(Activity activity) {
        return sTestPaid;
    }

    public void pay(Map<String, String> payInfo, IDyPayResultCallback callback, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (sTestPaid && payInfo != null && !payInfo.isEmpty()) {
            result.put("resultCode", "0");
            result.put("errorMsg", "");
        } else {
            result.put("resultCode", "100");
            result.put("errorMsg", "未安装抖音，无法支付");
        }
        if (callback != null) MAIN.post(() -> callback.onResult(result));
    }
}
