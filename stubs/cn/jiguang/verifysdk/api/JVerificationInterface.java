// Stand-in for JVerification (cn.jiguang.sdk:jverification, not served by any registry), the carrier
// one-key login: it is not available here. init, preLogin and loginAuth answer with failure codes on
// the main thread, so the app's own phone + SMS login runs instead.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class JVerificationInterface {
    static final int INIT_FAILED = 8004;
    static final int PRELOGIN_FAILED = 7001;
    static final int LOGIN_FAILED = 6001;
    static final String NOT_AVAILABLE = "一键登录不可用";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static JVerifyUIConfig sUiConfig;

    private JVerificationInterface() {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) MAIN.post(() -> callback.onResult(INIT_FAILED, NOT_AVAILABLE));
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) MAIN.post(() -> listener.onResult(PRELOGIN_FAILED, NOT_AVAILABLE, new JSONObject()));
    }

    public static void loginAuth(boolean isDialogMode, Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) MAIN.post(() -> listener.onResult(LOGIN_FAILED, NOT_AVAILABLE, "", new JSONObject()));
    }

    /** No login page is ever shown, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        sUiConfig = config;
    }
}
