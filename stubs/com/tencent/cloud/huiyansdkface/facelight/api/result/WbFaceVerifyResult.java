// Stand-in for Tencent Cloud's face-verify SDK (WbCloudFaceLiveSdk, a vendor download):
// WbFaceVerifyResult.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;
    private final String orderNo;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this(success, error, null);
    }

    public WbFaceVerifyResult(boolean success, WbFaceError error, String orderNo) {
        this.success = success;
        this.error = error;
        this.orderNo = orderNo;
    }

    /** The order number (agreementNo) the verification ran for. */
    public String getOrderNo() {
        return orderNo;
    }

    public boolean isSuccess() {
        return success;
    }

    /** null when the verification passed. */
    public WbFaceError getError() {
        return error;
    }
}
