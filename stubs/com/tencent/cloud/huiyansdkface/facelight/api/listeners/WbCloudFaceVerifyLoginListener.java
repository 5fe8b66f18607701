// Stand-in for Tencent Cloud's face-verify SDK (WbCloudFaceLiveSdk, a vendor download):
// WbCloudFaceVerifyLoginListener.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
