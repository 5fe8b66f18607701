// Stand-in for TUICore's TUILogin (tuicore, not served by any registry): initialises the IM SDK
// stand-in (com.tencent.imsdk.v2) and logs in to it; the login state is the IM SDK's.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static int sSdkAppId;

    private TUILogin() {
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (manager.getSDKAppID() != sdkAppId || sSdkAppId != sdkAppId) {
            manager.initSDK(context, sdkAppId, new V2TIMSDKConfig());
        }
        sSdkAppId = sdkAppId;
        // The outcome is only passed to the callback here, with nothing sent through TUICore,
        // whereas the kit's TUILogin also announces a successful login on TUICore's event bus.
        manager.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static int getSdkAppId() {
        return sSdkAppId;
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }
}
