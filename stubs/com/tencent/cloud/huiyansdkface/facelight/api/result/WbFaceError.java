// Stand-in for Tencent Cloud's face-verify SDK (WbCloudFaceLiveSdk, a vendor download): WbFaceError.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

/**
 * No error domain here, unlike the SDK's WbFaceError.
 */
public class WbFaceError {
    private final String code;
    private final String reason;
    private final String desc;

    public WbFaceError(String code, String reason, String desc) {
        this.code = code;
        this.reason = reason;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public String getDesc() {
        return desc;
    }
}
