// Stand-in for Tencent Cloud's face-verify SDK (WbCloudFaceLiveSdk, a vendor download):
// WbCloudFaceVerifyResultListener.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
