// Stand-in for the Douyin pay SDK (a vendor AAR, not served): IDyPayResultCallback.
package com.ss.android.dypay.api;

import java.util.Map;

public interface IDyPayResultCallback {
    void onResult(Map<String, String> result);
}
