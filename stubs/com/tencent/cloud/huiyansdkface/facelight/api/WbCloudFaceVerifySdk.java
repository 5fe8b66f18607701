// Stand-in for Tencent Cloud's face-verify SDK (WbCloudFaceLiveSdk, a vendor download, no registry):
// the real-name face check. Login checks that the order data ("inputData" in the bundle) is complete;
// the verification itself always answers "not verified", so the app's real-name check stays in force.
//
// Test switch (public static): setTestVerifySuccess(true) makes verifications pass; only a test may
// call it.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    public static final String INPUT_DATA = "inputData";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean sTestVerifySuccess;

    private InputData loggedIn;

    public static void setTestVerifySuccess(boolean success) {
        sTestVerifySuccess = success;
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        boolean complete() {
            for (String s : new String[]{faceId, agreementNo, openApiAppId, openApiNonce, openApiUserId, openApiSign, keyLicence}) {
                if (TextUtils.isEmpty(s)) return false;
            }
            return verifyMode != null;
        }
    }

    /**
     * Unlike the real SDK, login here sends no request to Tencent Cloud: it only checks that the
     * fields are non-empty and a mode is set, and openApiAppVersion is not among the checked
     * fields.
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Object input = data == null ? null : data.getSerializable(INPUT_DATA);
        InputData inputData = input instanceof InputData ? (InputData) input : null;
        boolean complete = inputData != null && inputData.complete();
        loggedIn = complete ? inputData : null;
        if (listener == null) return;
        MAIN.post(() -> {
            if (complete) listener.onLoginSuccess();
            else listener.onLoginFailed(new WbFaceError("11000", "传入参数有误", "inputData 不完整"));
        });
    }

    /**
     * No camera or liveness screen opens here, unlike the real SDK; the result is posted straight
     * to the main thread.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        boolean ready = loggedIn != null;
        String orderNo = ready ? loggedIn.agreementNo : null;
        boolean passed = ready && sTestVerifySuccess;
        if (listener == null) return;
        MAIN.post(() -> listener.onFinish(passed ? new WbFaceVerifyResult(true, null, orderNo)
                : new WbFaceVerifyResult(false, ready ? new WbFaceError("66660011", "人脸核身未通过", "未能完成人脸核身")
                : new WbFaceError("11000", "未登录", "请先调用 initSdk"), orderNo)));
    }

    public void release() {
        loggedIn = null;
    }
}
