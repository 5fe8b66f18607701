// Stand-in for the Fuiou pay SDK (a vendor AAR, not served): a billing service that can't be had, so
// every payment answers unpaid, on the main thread.
//
// Test switch (public static): setTestPaid(true) makes payments answer paid; only a test may call it.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FUPaySDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean sTestPaid;
    private static String sWxAppId;
    private static EnvType sEnvType = EnvType.PRO;

    private FUPaySDK() {
    }

    public static void setTestPaid(boolean paid) {
        sTestPaid = paid;
    }

    public static void initWXApi(String wxAppId) {
        sWxAppId = wxAppId;
    }

    public static void setPayEnvType(EnvType envType) {
        sEnvType = envType;
    }

    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel order, FUPayCallBack callback) {
        boolean paid = sTestPaid && order != null;
        if (callback == null) return;
        MAIN.post(() -> {
            if (paid) callback.payResultCallBack(true, "0000", "支付成功");
            else callback.payResultCallBack(false, "-1", "未支付：支付服务不可用");
        });
    }
}
