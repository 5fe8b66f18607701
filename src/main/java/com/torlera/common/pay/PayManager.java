/*
 * Lazily created singleton that fills a WeChat Pay request from literal values and sends it
 * through the shared WeChat API.
 */
package com.torlera.common.pay;

import com.torlera.share.WXUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class PayManager {

    /**
     * volatile makes the double-checked creation publish a fully built instance.
     */
    private volatile static PayManager mInstance;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (mInstance == null) {
            synchronized (PayManager.class) {
                // Rechecked under the lock so two threads that both saw null create only one
                // instance.
                if (mInstance == null) {
                    mInstance = new PayManager();
                }
            }
        }
        return mInstance;
    }

    public void pay() {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_MERCHANT_ID";
        request.prepayId = "";
        request.packageValue = "Sign=WXPay";
        request.nonceStr = "YoFRdbl4gaEhyAFQD07F2AkWk1rSspzr";
        request.timeStamp = "1749922135";
        request.sign = "YOUR_PAY_SIGN";

        WXUtils.getWxApi().sendReq(request);
    }
}
