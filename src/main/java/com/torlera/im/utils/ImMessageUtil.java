package com.torlera.im.utils;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.CommonAppContext;
import com.torlera.common.utils.L;
import com.torlera.common.utils.SpUtil;

/**
 * The app's IM client (Tencent IM): sets the SDK up, signs the logged-in user in with the user
 * signature of the login answer (kept as "txImUserSign"), and signs out.
 */
public class ImMessageUtil {

    private static final String TAG = "ImMessageUtil";
    private static ImMessageUtil sInstance;
    private boolean mInit;

    public static ImMessageUtil getInstance() {
        if (sInstance == null) {
            synchronized (ImMessageUtil.class) {
                if (sInstance == null) {
                    sInstance = new ImMessageUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sets the SDK up (once), then signs in the user that is logged in, if any.
     */
    public synchronized void init() {
        if (!mInit) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_WARN);
            mInit = V2TIMManager.getInstance().initSDK(CommonAppContext.getInstance(), CommonAppConfig.TX_IM_APP_ID, config);
        }
        loginImClient();
    }

    /**
     * Right after the user logged in to the app: signs them in to IM.
     */
    public void startLoginAfterSignIn() {
        init();
    }

    private void loginImClient() {
        CommonAppConfig appConfig = CommonAppConfig.getInstance();
        if (!appConfig.isLogin()) {
            return;
        }
        String uid = appConfig.getUid();
        String sign = SpUtil.getInstance().getStringValue("txImUserSign");
        if (TextUtils.isEmpty(sign)) {
            L.e(TAG, "no IM user signature for " + uid + ": not signed in to IM");
            return;
        }
        V2TIMManager.getInstance().login(uid, sign, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                L.e(TAG, "IM login " + uid);
            }

            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "IM login failed " + code + " " + desc);
            }
        });
    }

    public void logoutImClient() {
        V2TIMManager.getInstance().logout(null);
    }
}
