package com.torlera.common.pay.wx;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlera.common.R;
import com.torlera.common.bean.OrderWXInfoBean;
import com.torlera.common.pay.PayCallback;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ToastUtil;

/**
 * Pays an order with WeChat Pay (the WeChat OpenSDK): the order's app id, partner, prepay id,
 * package, nonce, time stamp and sign go to the WeChat client. Without the client, or with an
 * incomplete order, the payment fails at once. WeChat reports the result to the app's
 * WXPayEntryActivity; callers also ask the server for the order's status.
 */
public class WxPayBuilder {
    private final Activity mActivity;
    private final String mAppId;
    private PayCallback mPayCallback;

    public WxPayBuilder(Activity activity, String appId) {
        mActivity = activity;
        mAppId = appId;
    }

    public WxPayBuilder setPayCallback(PayCallback payCallback) {
        mPayCallback = payCallback;
        return this;
    }

    public void pay(OrderWXInfoBean bean) {
        if (bean == null || TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(bean.getPrepayId())) {
            ToastUtil.show(R.string.pay_fail);
            failed();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mAppId);
        api.registerApp(mAppId);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(R.string.coin_wx_not_install);
            failed();
            return;
        }
        PayReq req = new PayReq();
        req.appId = mAppId;
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.sign = bean.getSign();
        if (!api.sendReq(req)) {
            L.e("WxPayBuilder", "sendReq refused");
            failed();
        }
    }

    private void failed() {
        if (mPayCallback != null) {
            mPayCallback.onFailed();
        }
    }
}
