// Stand-in for TUICallKit (tuicallkit-kt, not served by any registry): places calls through the
// TUICallEngine stand-in, keeps the call state in CallManager and opens the call page
// (view.CallMainActivity) when a call rings, out or in. No media.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;
import android.content.Intent;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;
import com.tencent.cloud.tuikit.engine.call.TUICallObserver;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager;
import com.tencent.qcloud.tuikit.tuicallkit.view.CallAdapter;
import com.tencent.qcloud.tuikit.tuicallkit.view.CallMainActivity;

import java.util.List;

public class TUICallKit {
    private static TUICallKit sInstance;

    private final Context context;
    private final TUICallEngine engine;
    private CallAdapter adapter;
    private boolean incomingBanner;

    private TUICallKit(Context context) {
        this.context = context;
        engine = TUICallEngine.createInstance(context);
        CallManager manager = CallManager.Companion.getInstance();
        engine.addObserver(manager.engineObserver);
        engine.addObserver(new TUICallObserver() {
            @Override
            public void onCallReceived(String callId, String callerId, List<String> calleeIdList,
                                       TUICallDefine.MediaType mediaType, TUICallDefine.CallObserverExtraInfo info) {
                manager.setSelf(engine.getSelfId());
                openCallPage();
            }
        });
    }

    public static synchronized TUICallKit createInstance(Context context) {
        if (sInstance == null) sInstance = new TUICallKit(context == null ? null : context.getApplicationContext());
        return sInstance;
    }

    /** With the banner, a real device may show an incoming call as a floating banner; here the page opens either way. */
    public synchronized void enableIncomingBanner(boolean enable) {
        incomingBanner = enable;
    }

    public synchronized void setAdapter(CallAdapter adapter) {
        this.adapter = adapter;
    }

    public synchronized CallAdapter getAdapter() {
        return adapter;
    }

    public void setSelfInfo(String nickname, String avatar, TUICommonDefine.Callback callback) {
        // Only the call state kept in CallManager changes here, and the callback succeeds at once.
        // TUICallKit itself saves the nickname and avatar to the user's IM profile and reports the
        // result once that is done.
        CallManager manager = CallManager.Companion.getInstance();
        manager.setSelf(TUILogin.getLoginUser());
        manager.setSelfInfo(nickname, avatar);
        if (callback != null) callback.onSuccess();
    }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                     TUICommonDefine.Callback callback) {
        engine.call(userId, mediaType, params, new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
                CallManager manager = CallManager.Companion.getInstance();
                manager.setSelf(engine.getSelfId());
                manager.begin(userId, TUICallDefine.Role.Caller, mediaType);
                openCallPage();
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (callback != null) callback.onError(errCode, errMsg);
            }
        });
    }

    private void openCallPage() {
        if (context == null) return;
        Intent intent = new Intent(context, CallMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
