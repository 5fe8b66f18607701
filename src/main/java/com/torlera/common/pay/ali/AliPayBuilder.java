package com.torlera.common.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.torlera.common.pay.PayCallbackX;

import java.util.Map;

/**
 * Pays an order with Alipay: the server's signed order string goes to the Alipay SDK on a
 * background thread; resultStatus "9000" is paid, anything else failed. The three strings are the
 * merchant's partner, seller and key of the old client-side signing, which the server's order
 * string makes unneeded.
 */
public class AliPayBuilder {
    private final Activity mActivity;
    private PayCallbackX mPayCallbackX;

    public AliPayBuilder(Activity activity, String partner, String sellerId, String privateKey) {
        mActivity = activity;
    }

    public AliPayBuilder setPayCallbackX(PayCallbackX payCallbackX) {
        mPayCallbackX = payCallbackX;
        return this;
    }

    public void pay(String orderStr) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(orderStr)) {
            main.post(this::failed);
            return;
        }
        new Thread(() -> {
            Map<String, String> result = new PayTask(mActivity).payV2(orderStr, true);
            main.post(() -> {
                if (result != null && "9000".equals(result.get("resultStatus"))) {
                    if (mPayCallbackX != null) {
                        mPayCallbackX.onSuccess(result);
                    }
                } else {
                    failed();
                }
            });
        }).start();
    }

    private void failed() {
        if (mPayCallbackX != null) {
            mPayCallbackX.onFailed();
        }
    }
}
