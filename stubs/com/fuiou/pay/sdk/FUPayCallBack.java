// Stand-in for the Fuiou pay SDK (a vendor AAR, not served): the payment result callback.
package com.fuiou.pay.sdk;

public interface FUPayCallBack {
    void payResultCallBack(boolean isSuccess, String code, String msg);
}
