// Stand-in for TUICallEngine (tuicallengine, not served by any registry): one-to-one call signalling
// with no media. It keeps the call state (who calls whom, waiting / connected, media type) and reports
// to its observers on the main thread; a call that is not answered ends after 30 s (NO_RESPONSE).
// It needs the IM stand-in logged in as the user it is initialised with.
//
// Test hooks for the other party of the call (public static; each returns whether it applied):
//   simulateIncomingCall(callerId, mediaType, userData) - the caller rings this user
//   simulateRemoteAccept()  - the callee answers this user's call
//   simulateRemoteReject()  - the callee rejects this user's call
//   simulateRemoteHangup()  - the other party hangs up (or cancels a call still ringing here)
package com.tencent.cloud.tuikit.engine.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUICallEngine {
    static final int ERROR_INIT_FAIL = -1;
    static final int ERROR_PARAM_INVALID = -1001;
    static final int ERROR_REQUEST_REFUSED = -1002;
    static final long CALL_TIMEOUT_MS = 30_000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static TUICallEngine sInstance;

    private final TRTCCloud trtcCloud;
    private final List<TUICallObserver> observers = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private String selfId;
    private int callCounter;
    private boolean excludeFromHistory = true;

    // The current call; callId == null when idle.
    private String callId;
    private String peerId;
    private TUICallDefine.Role role = TUICallDefine.Role.None;
    private TUICallDefine.MediaType mediaType = TUICallDefine.MediaType.Unknown;
    private String userData;
    private long connectedAt;

    private TUICallEngine(Context context) {
        trtcCloud = TRTCCloud.sharedInstance(context).createSubCloud();
    }

    public static synchronized TUICallEngine createInstance(Context context) {
        if (sInstance == null) sInstance = new TUICallEngine(context == null ? null : context.getApplicationContext());
        return sInstance;
    }

    /**
     * sdkAppId is ignored here, whereas the real engine uses it to identify the app; only the two
     * strings and the IM login state decide the result.
     */
    public void init(int sdkAppId, String userId, String userSig, TUICommonDefine.Callback callback) {
        int code = 0;
        String message = "";
        synchronized (this) {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
                code = ERROR_PARAM_INVALID;
                message = "userId or userSig is empty";
            } else if (!userId.equals(V2TIMManager.getInstance().getLoginUser())
                    || V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                code = ERROR_INIT_FAIL;
                message = "IM is not logged in as " + userId;
            } else {
                initialized = true;
                selfId = userId;
            }
        }
        report(callback, code, message);
    }

    public synchronized String getSelfId() {
        return selfId;
    }

    public void addObserver(TUICallObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(TUICallObserver observer) {
        observers.remove(observer);
    }

    public TRTCCloud getTRTCCloudInstance() {
        return trtcCloud;
    }

    /** Only {"api":"setExcludeFromHistoryMessage","params":{"excludeFromHistoryMessage":bool}} is known. */
    public synchronized void callExperimentalAPI(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            if ("setExcludeFromHistoryMessage".equals(json.optString("api"))) {
                excludeFromHistory = json.getJSONObject("params").getBoolean("excludeFromHistoryMessage");
            }
        } catch (Exception ignored) {
            // an unknown or malformed request changes nothing
        }
    }

    /**
     * Unlike the real engine, no invitation reaches the callee: the call stays ringing until
     * simulateRemoteAccept, simulateRemoteReject, hangup or the 30 s timeout ends it, and any
     * timeout the caller might pass is not used.
     */
    public void call(String userId, TUICallDefine.MediaType type, TUICallDefine.CallParams params,
                     TUICommonDefine.Callback callback) {
        int code = 0;
        String message = "";
        String id = null;
        synchronized (this) {
            if (!initialized) {
                code = ERROR_INIT_FAIL;
                message = "engine is not initialized";
            } else if (TextUtils.isEmpty(userId) || userId.equals(selfId) || type == null
                    || type == TUICallDefine.MediaType.Unknown) {
                code = ERROR_PARAM_INVALID;
                message = "invalid callee or media type";
            } else if (callId != null) {
                code = ERROR_REQUEST_REFUSED;
                message = "another call is in progress";
            } else {
                id = startCall(userId, TUICallDefine.Role.Caller, type, params == null ? null : params.userData);
            }
        }
        report(callback, code, message);
        if (id != null) scheduleTimeout(id);
    }

    /** Answers the call that is ringing here. */
    public void accept(TUICommonDefine.Callback callback) {
        Runnable begin;
        synchronized (this) {
            begin = connect(TUICallDefine.Role.Called);
        }
        report(callback, begin == null ? ERROR_REQUEST_REFUSED : 0, "no call is ringing");
        if (begin != null) MAIN.post(begin);
    }

    /** Ends the connected call, rejects a call ringing here, or cancels this user's call. */
    public void hangup(TUICommonDefine.Callback callback) {
        Runnable end;
        synchronized (this) {
            if (callId == null) {
                end = null;
            } else if (connectedAt > 0) {
                end = finish(TUICallDefine.CallEndReason.HANGUP);
            } else {
                end = finish(role == TUICallDefine.Role.Called
                        ? TUICallDefine.CallEndReason.REJECT : TUICallDefine.CallEndReason.CANCELED);
            }
        }
        report(callback, end == null ? ERROR_REQUEST_REFUSED : 0, "no call");
        if (end != null) MAIN.post(end);
    }

    private String startCall(String peer, TUICallDefine.Role callRole, TUICallDefine.MediaType type, String data) {
        callId = "call-" + (++callCounter) + "-" + Long.toHexString(System.currentTimeMillis());
        peerId = peer;
        role = callRole;
        mediaType = type;
        userData = data;
        connectedAt = 0;
        return callId;
    }

    private TUICallDefine.CallObserverExtraInfo info() {
        TUICallDefine.CallObserverExtraInfo info = new TUICallDefine.CallObserverExtraInfo();
        info.role = role;
        info.userData = userData;
        return info;
    }

    /** The ringing call of the given role becomes connected; returns the report to post, or null. */
    private Runnable connect(TUICallDefine.Role callRole) {
        if (callId == null || connectedAt > 0 || role != callRole) return null;
        connectedAt = System.currentTimeMillis();
        String id = callId;
        TUICallDefine.MediaType type = mediaType;
        TUICallDefine.CallObserverExtraInfo info = info();
        return () -> {
            for (TUICallObserver o : observers) o.onCallBegin(id, type, info);
        };
    }

    /** Ends the current call; returns the report to post. */
    private Runnable finish(TUICallDefine.CallEndReason reason) {
        String id = callId;
        String peer = peerId;
        TUICallDefine.MediaType type = mediaType;
        TUICallDefine.CallObserverExtraInfo info = info();
        long seconds = connectedAt > 0 ? (System.currentTimeMillis() - connectedAt) / 1000L : -1;
        callId = null;
        peerId = null;
        role = TUICallDefine.Role.None;
        mediaType = TUICallDefine.MediaType.Unknown;
        userData = null;
        connectedAt = 0;
        return () -> {
            for (TUICallObserver o : observers) {
                if (seconds >= 0) o.onCallEnd(id, type, reason, peer, seconds, info);
                else o.onCallNotConnected(id, type, reason, peer, info);
            }
        };
    }

    private void scheduleTimeout(String id) {
        MAIN.postDelayed(() -> {
            Runnable end;
            synchronized (this) {
                end = id.equals(callId) && connectedAt == 0 ? finish(TUICallDefine.CallEndReason.NO_RESPONSE) : null;
            }
            if (end != null) end.run();
        }, CALL_TIMEOUT_MS);
    }

    private static void report(TUICommonDefine.Callback callback, int code, String message) {
        if (callback == null) return;
        MAIN.post(() -> {
            if (code == 0) callback.onSuccess();
            else callback.onError(code, message);
        });
    }

    // ---------------------------------------------------------------- test hooks

    private static synchronized TUICallEngine existing() {
        return sInstance;
    }

    public static boolean simulateIncomingCall(String callerId, TUICallDefine.MediaType mediaType, String userData) {
        TUICallEngine engine = existing();
        if (engine == null || TextUtils.isEmpty(callerId)) return false;
        String id;
        String self;
        TUICallDefine.CallObserverExtraInfo info;
        synchronized (engine) {
            if (!engine.initialized || engine.callId != null || callerId.equals(engine.selfId)) return false;
            id = engine.startCall(callerId, TUICallDefine.Role.Called, mediaType, userData);
            self = engine.selfId;
            info = engine.info();
        }
        List<String> callees = new ArrayList<>(Collections.singletonList(self));
        MAIN.post(() -> {
            for (TUICallObserver o : engine.observers) o.onCallReceived(id, callerId, callees, mediaType, info);
        });
        engine.scheduleTimeout(id);
        return true;
    }

    public static boolean simulateRemoteAccept() {
        TUICallEngine engine = existing();
        if (engine == null) return false;
        Runnable begin;
        synchronized (engine) {
            begin = engine.connect(TUICallDefine.Role.Caller);
        }
        if (begin != null) MAIN.post(begin);
        return begin != null;
    }

    public static boolean simulateRemoteReject() {
        TUICallEngine engine = existing();
        if (engine == null) return false;
        Runnable end;
        synchronized (engine) {
            boolean ringing = engine.callId != null && engine.connectedAt == 0 && engine.role == TUICallDefine.Role.Caller;
            end = ringing ? engine.finish(TUICallDefine.CallEndReason.REJECT) : null;
        }
        if (end != null) MAIN.post(end);
        return end != null;
    }

    public static boolean simulateRemoteHangup() {
        TUICallEngine engine = existing();
        if (engine == null) return false;
        Runnable end;
        synchronized (engine) {
            if (engine.callId == null) {
                end = null;
            } else if (engine.connectedAt > 0) {
                end = engine.finish(TUICallDefine.CallEndReason.HANGUP);
            } else {
                end = engine.finish(engine.role == TUICallDefine.Role.Called
                        ? TUICallDefine.CallEndReason.CANCELED : TUICallDefine.CallEndReason.REJECT);
            }
        }
        if (end != null) MAIN.post(end);
        return end != null;
    }
}
