/*
 * Starts a Douyin payment from a business-number string and reports the outcome. pay parses that
 * string into a DouYinPayBean and turns it into the SDK's info map. It then checks that the Douyin
 * app is usable before handing the map to DyPay. The SDK's result map is read through getMapValue,
 * and its resultCode is mapped to a toast and a PayCallback call.
 */
package com.torlera.common.pay.dypay;

import android.app.Activity;
import android.util.Log;

import com.ss.android.dypay.api.DyPay;
import com.ss.android.dypay.api.IDyPayResultCallback;
import com.torlera.common.R;
import com.torlera.common.bean.DouYinPayBean;
import com.torlera.common.pay.PayCallback;
import com.torlera.common.utils.ToastUtil;

import java.util.Map;

/**
 * 抖音支付调用
 */
public class DyPayBuilder {

    private static final String TAG = "DyPay";

    /**
     * Codes the SDK returns under "resultCode"; any other code, including "" when the key is
     * missing, falls to the default branch.
     */
    private static final String RESULT_SUCCESS = "0";
    private static final String RESULT_CANCEL = "1";
    private static final String RESULT_NOT_INSTALLED = "100";
    private static final String RESULT_PROCESSING = "3";

    private final Activity mActivity;
    /**
     * Optional: every call on it is null-checked, so pay works without a callback, and
     * setPayCallback returns this for chaining.
     */
    private PayCallback mPayCallback;

    public DyPayBuilder(Activity activity) {
        mActivity = activity;
    }

    public DyPayBuilder setPayCallback(PayCallback callback) {
        mPayCallback = callback;
        return this;
    }

    /**
     * Two checks run before the SDK launches, and each of them returns early after a toast and
     * onFailed.
     */
    public void pay(String bizNo) {
        DouYinPayBean payBean = DouYinPayBean.Companion.parse(bizNo);
        // A null bean and a null map are both treated as bad parameters.
        Map<String, String> payInfo = payBean != null ? payBean.toPayInfoMap() : null;
        if (payInfo == null) {
            ToastUtil.show("抖音支付参数错误");
            if (mPayCallback != null) mPayCallback.onFailed();
            return;
        }
        if (!DyPay.isDypayAppUsable(mActivity)) {
            ToastUtil.show("请安装或更新抖音后再支付");
            if (mPayCallback != null) mPayCallback.onFailed();
            return;
        }
        new DyPay(mActivity).pay(payInfo, new IDyPayResultCallback() {
            @Override
            public void onResult(Map<String, String> result) {
                String resultCode = getMapValue(result, "resultCode");
                String errorMsg = getMapValue(result, "errorMsg");
                Log.e(TAG, "resultCode=" + resultCode
                        + ", errorMsg=" + errorMsg
                        + ", extraParams=" + getMapValue(result, "extraParams"));
                // getMapValue never returns null, so this string switch cannot throw a
                // NullPointerException.
                switch (resultCode) {
                    case RESULT_SUCCESS:
                        ToastUtil.show(R.string.pay_succ);
                        if (mPayCallback != null) mPayCallback.onSuccess();
                        break;
                    case RESULT_CANCEL:
                        ToastUtil.show(R.string.pay_cancel);
                        if (mPayCallback != null) mPayCallback.onFailed();
                        break;
                    // A processing result is passed on as success and shows no toast.
                    case RESULT_PROCESSING:
                        if (mPayCallback != null) mPayCallback.onSuccess();
                        break;
                    case RESULT_NOT_INSTALLED:
                        ToastUtil.show("请安装或更新抖音后再支付");
                        if (mPayCallback != null) mPayCallback.onFailed();
                        break;
                    default:
                        // Shows the SDK's errorMsg when it has one, otherwise the generic pay_fail
                        // string.
                        ToastUtil.show(errorMsg.isEmpty() ? mActivity.getString(R.string.pay_fail) : errorMsg);
                        if (mPayCallback != null) mPayCallback.onFailed();
                        break;
                }
            }
        }, true);
    }

    /**
     * Returns "" for a null map or an absent or null value, so callers never deal with null.
     */
    private static String getMapValue(Map<String, String> map, String key) {
        if (map == null) return "";
        String value = map.get(key);
        return value != null ? value : "";
    }
}
