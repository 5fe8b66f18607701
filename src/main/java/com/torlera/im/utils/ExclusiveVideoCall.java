/*
 * Makes sure a one-to-one TUICallKit video call only connects the callee's media after the app's
 * exclusive accept request succeeds, and tracks the paid session on both ends. The caller path
 * runs inviteAndCall: it creates a call group, sends the exclusive invite, then runs the given
 * dial action. The callee path starts at onIncoming: it intercepts the library's accept button and
 * accept intent, joins the group, calls the accept API, and only then accepts through the engine.
 * Group payloads supply the session id for a heartbeat, plus end, low-balance and earnings
 * signals. All state is static and handled on the main thread, and a generation counter discards
 * stale results.
 */
package com.torlera.im.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.CommonAppContext;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.dialog.ExclusiveRoomBalanceInsufficientDialogFragment;
import com.torlera.im.http.ImHttpUtil;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is static and is only changed on the main looper: public entry points called on
 * other threads re-post themselves to MAIN first, and HTTP callbacks hop back through MAIN.post
 * before touching state.
 */
public final class ExclusiveVideoCall {

    private static final String TAG = "ExclusiveVideoCall";
    private static final String ACCEPT_ACTION = "accept_call_action";
    /**
     * The class name is compared as a string, not a class reference, and is also used with
     * setClassName to launch the page by name.
     */
    private static final String CALL_ACTIVITY = "com.tencent.qcloud.tuikit.tuicallkit.view.CallMainActivity";
    private static final long SCAN_INTERVAL = 50L; // 接听按钮扫描间隔
    /**
     * sRole holds exactly one of these three values; ROLE_NONE together with sConnected false
     * means no call is active, and several handlers drop their signal in that state.
     */
    private static final int ROLE_NONE = 0;
    private static final int ROLE_CALLER = 1;
    private static final int ROLE_CALLEE = 2;

    /**
     * Runs the scan task, the heartbeat, the cost-dialog timers and all callback hops, which is
     * what keeps the static state single-threaded.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int sRole = ROLE_NONE;
    private static String sInviteId = "";   // 接口回的邀请 id（当前会话）
    private static String sSessionId = "";  // room 消息回的会话 id，心跳 & endSession 用
    private static String sPeerId = "";
    private static String sGroupId = "";
    private static boolean sConnected;
    private static boolean sBusinessReady;   // 专属接听接口已成功
    private static int sGeneration;              // 一对一通话代次，用来丢弃过期请求结果
    private static boolean sInviteInFlight;      // 主叫当前是否正在创建或发送专属邀请
    private static boolean sAcceptInFlight;      // 被叫当前是否正在请求专属接口并接听，防点击重入
    private static boolean sPendingSystemAccept; // 生命周期见到系统接听，等专属接口成功再交给通话库
    private static boolean sHeartbeatRunning;
    private static boolean sWatchingAcceptAction;
    /**
     * Session the running heartbeat was started for, so that startHeartbeat can tell "already
     * running for this session" apart from "running for an old one".
     */
    private static String sHeartbeatSession = "";
    /**
     * Last session an end request was sent for; endSession skips a repeat, so a second
     * finishSession or endSessionNow for the same id sends nothing. It is cleared when a new call
     * starts.
     */
    private static String sEndedSession = "";
    private static final long HEARTBEAT_INTERVAL = 10 * 1000L;

    /**
     * True while sScanTask is scheduled; startScan checks it so at most one scan loop is posted.
     */
    private static boolean sScanning;
    /**
     * Becomes true once at least one of the three button ids resolves; until then ensureIds
     * retries on every scan tick.
     */
    private static boolean sIdsReady;
    /**
     * Resource ids of the accept buttons; zero means the name was not found, and blockAccept skips
     * a zero id.
     */
    private static int sAnswerId, sFloatAcceptId, sBannerAcceptId;

    private ExclusiveVideoCall() {
    }

    // ==================== 被叫：接听 ====================

    /** 安装生命周期钩子，拦住 TUICallKit 拉起通话页的那次系统接听 intent。 */
    private static void watchAcceptAction() {
        // Registers at most once per process; the callback stays registered and keeps checking
        // every started activity, including those of later calls.
        if (sWatchingAcceptAction) {
            return;
        }
        final Application app = CommonAppContext.getInstance();
        if (app == null) {
            return;
        }
        // Set before registering, so a re-entrant call during registration returns early instead
        // of adding a second callback.
        sWatchingAcceptAction = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // onStarted is used because the call page's intent can be read there before the
                // user interacts with it.
                takeOverAcceptAction(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void takeOverAcceptAction(Activity activity) {
        // Only the TUICallKit call page launched with the accept action is handled; any other
        // activity or action passes through untouched.
        if (activity == null || !CALL_ACTIVITY.equals(activity.getClass().getName())) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null || !ACCEPT_ACTION.equals(intent.getAction())) {
            return;
        }
        // Clearing the action first means that when the same activity is started again, for
        // example after returning from the background, the accept is not taken over a second time.
        intent.setAction(null);
        activity.setIntent(intent);
        // The intent is still cleared when an accept is already done or running, so the system
        // accept never reaches the library on its own.
        if (sBusinessReady || sAcceptInFlight) {
            return;
        }
        // 先记住系统接听意图；只有专属接口成功后才真正调用通话库 accept。
        sPendingSystemAccept = true;
        L.e(TAG, "拦截系统接听，等待接口成功 " + state());
        // If the invite has not been recorded yet (sRole is not CALLEE), beginGuardedAccept
        // returns without clearing sPendingSystemAccept, and onIncoming retries it once the invite
        // arrives.
        beginGuardedAccept();
    }

    /** 被叫：收到邀请，记录会话并拦截接听按钮，接口成功后再接通视频。 */
    public static void onIncoming(String caller, String userData) {
        // Library callbacks may come on a worker thread; re-posting keeps every state change on
        // the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final String peer = caller;
            MAIN.post(() -> onIncoming(peer, userData));
            return;
        }
        // A caller, or any side already connected, ignores incoming invites, so a second call
        // cannot overwrite the active one.
        if (sRole == ROLE_CALLER || sConnected) {
            return;
        }
        final JSONObject data = parseObject(userData);
        final String invite = text(data, "invite_id", "inviteId");
        // 忽略同一邀请的重复回调
        if (sRole == ROLE_CALLEE && !TextUtils.isEmpty(invite) && invite.equals(sInviteId)) {
            return;
        }
        sRole = ROLE_CALLEE;
        sPeerId = caller == null ? "" : caller;
        // The keys read here are the same ones callUserData writes on the caller side, in snake
        // case, with camel case accepted as a fallback.
        sInviteId = invite;
        sEndedSession = "";
        sGroupId = text(data, "group_id", "groupId");
        if (TextUtils.isEmpty(sGroupId)) {
            // userData 缺 group_id 时按主叫 id 推算群 id
            sGroupId = VideoCallGroup.groupIdOf(sPeerId);
        }
        // Both flags are reset for the new invite so that the accept guard and the touch
        // interceptor start out blocking.
        sBusinessReady = false;
        sAcceptInFlight = false;

        // The accept-intent hook and the button scan are both started so that either accept path
        // is held until the exclusive API succeeds.
        watchAcceptAction();
        startScan();
        L.e(TAG, "收到视频邀请 invite=" + invite + " caller=" + sPeerId + " group=" + sGroupId
                + " userData=" + userData);
        // Handles a system accept that was seen before this invite was recorded.
        if (sPendingSystemAccept) {
            beginGuardedAccept();
        }
    }

    public static void onConnected() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(ExclusiveVideoCall::onConnected);
            return;
        }
        // A callee that reaches the connected state without the accept API having succeeded is
        // hung up at once, so no media runs without the business accept.
        if (sRole == ROLE_CALLEE && !sBusinessReady) {
            // 若底层在接口成功前进入通话，立即挂断。
            L.e(TAG, "接听接口未成功，挂断视频 " + state());
            ToastUtil.show("接听失败");
            hangupMedia();
            return;
        }
        // The overlay is started only on the first connect, while the heartbeat start is repeated;
        // startHeartbeat itself ignores a repeat for the same session.
        final boolean first = !sConnected;
        sConnected = true;
        stopScan();
        L.e(TAG, "接通 first=" + first + " " + state() + " " + VideoCallGroup.listenState());
        if (first) {
            CallDurationOverlay.onConnected(sRole == ROLE_CALLER);
        }
        // Starts only if the session id has already arrived from the group message; otherwise
        // handleRoomMessage starts it later.
        startHeartbeat();
    }

    public static void onFinished() {
        // Always posted, even from the main thread, so the cleanup runs after the current message
        // rather than inside the library's callback.
        MAIN.post(ExclusiveVideoCall::finishSession);
    }

    // ==================== 群消息（双端都发生） ====================

    public static boolean consumeSignal(String method, JSONObject data) {
        // Reports true only for the "secretLive" method, so the caller can treat that message as
        // handled; the only work done here is logging.
        if (data == null || TextUtils.isEmpty(method)) {
            return false;
        }
        if (!"secretLive".equals(method)) {
            return false;
        }
        L.e(TAG, "收到信令 method=" + method
                + " action=" + data.get("action")
                + " session=" + sessionIdOf(data) + " " + state());
        return true;
    }

    /** 处理群消息中的专属房间信令。 */
    public static void onGroupPayload(String payload) {
        // Group messages can arrive off the main thread; the payload is re-posted to MAIN before
        // anything is read or changed.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final String p = payload;
            MAIN.post(() -> onGroupPayload(p));
            return;
        }
        final JSONObject json = parseObject(payload);
        final String method = text(json, "_method_", "method");
        // "exclusiveRoom" messages carry the session id; "secretLive" messages carry end,
        // low-balance and earnings actions. Any other method is ignored.
        if ("exclusiveRoom".equals(method)) {
            L.e(TAG, "群消息 exclusiveRoom action=" + json.get("action")
                    + " session=" + sessionIdOf(json));
            handleRoomMessage(method, json);
            return;
        }
        if (!"secretLive".equals(method)) {
            return;
        }
        // A missing action becomes -1, which matches no branch below, so the message is dropped.
        final int action = json.containsKey("action") ? json.getIntValue("action") : -1;
        L.e(TAG, "群消息 secretLive action=" + action);
        // Action 6 ends the call, 7 shows the low-balance dialog and 8 updates earnings; other
        // values do nothing.
        if (action == 6) {
            endCall(json);
        } else if (action == 7) {
            showBalanceInsufficient(json);
        } else if (action == 8) {
            applyEarnings(json);
        }
    }

    private static void handleRoomMessage(String method, JSONObject json) {
        // Drops room messages that arrive when no call is in progress, for example late messages
        // for a call that has already finished.
        if (sRole == ROLE_NONE && !sConnected) {
            L.e(TAG, "信令丢弃，当前不在通话 method=" + method + " " + state());
            return;
        }
        final int action = json.containsKey("action") ? json.getIntValue("action") : -1;
        final String session = sessionIdOf(json);
        // Action 6 of an exclusiveRoom message records the session id; whichever comes second,
        // this message or onConnected, starts the heartbeat, because startHeartbeat needs both the
        // connection and the id.
        if ("exclusiveRoom".equals(method) && action == 6) {
            if (TextUtils.isEmpty(session)) {
                L.e(TAG, "已接听但没有 session body=" + json + " " + state());
                return;
            }
            // 记录会话 id，用于心跳和结束通话
            sSessionId = session;
            L.e(TAG, "已接听 session=" + sSessionId + " " + state());
            startHeartbeat();
        }
    }

    private static void endCall(JSONObject data) {
        // Same no-call filter as for room messages.
        if (sRole == ROLE_NONE && !sConnected) {
            L.e(TAG, "信令丢弃，当前不在通话 method=secretLive " + state());
            return;
        }
        final String ended = sessionIdOf(data);
        // A mismatch is only rejected when both ids are non-empty, so an end signal without a
        // session id, or one that arrives before the local id is known, still ends the call.
        if (!TextUtils.isEmpty(ended) && !TextUtils.isEmpty(sSessionId) && !ended.equals(sSessionId)) {
            L.e(TAG, "信令丢弃，session不一致 incoming=" + ended + " " + state());
            return;
        }
        L.e(TAG, "通话结束 session=" + ended);
        // 通话中 → 挂断媒体，结束会话交给 onFinished；还没接通 → 直接收尾
        if (sConnected) {
            hangupMedia();
        } else {
            finishSession();
        }
    }

    private static String sessionIdOf(JSONObject data) {
        // Looks for the id at the top level first, then inside "info", which may be a nested
        // object or a JSON string. For example, {"info":"{\"session_id\":\"s9\"}"} yields "s9"; if
        // nothing is found, the result is "".
        final String direct = text(data, "session_id", "sessionId");
        if (!TextUtils.isEmpty(direct)) {
            return direct;
        }
        final Object info = data == null ? null : data.get("info");
        if (info instanceof JSONObject) {
            return text((JSONObject) info, "session_id", "sessionId");
        }
        if (info instanceof String) {
            return text(parseObject((String) info), "session_id", "sessionId");
        }
        return "";
    }

    /** action=7 余额不足：仅被叫端弹余额不足弹窗，主播端忽略。 */
    private static void showBalanceInsufficient(JSONObject data) {
        // Only the callee's side shows this dialog, based on the local role rather than on any id
        // in the message.
        if (sRole != ROLE_CALLEE) {
            L.e(TAG, "主播端不弹余额不足 " + state());
            return;
        }
        final String liveUid = text(data, "liveUid", "live_uid");
        final String toUid = text(data, "toUid", "to_uid");
        final long currentBalance = longValue(data, "currentBalance");
        final long requiredBalance = longValue(data, "requiredBalance");
        // Missing numeric fields fall back to 0, so the dialog can still open with partial data.
        final int secondsRemaining = data == null ? 0 : data.getIntValue("secondsRemaining");
        L.e(TAG, "余额不足 liveUid=" + liveUid + " toUid=" + toUid
                + " current=" + currentBalance + " required=" + requiredBalance
                + " seconds=" + secondsRemaining);
        ExclusiveRoomBalanceInsufficientDialogFragment.show(liveUid, toUid,
                currentBalance, requiredBalance, secondsRemaining);
    }

    /** 安全取数字字段：缺失或非法时返回 0。 */
    private static long longValue(JSONObject data, String key) {
        if (data == null || !data.containsKey(key)) {
            return 0;
        }
        try {
            // fastjson can throw when the value cannot be converted to a number; that case returns
            // 0, like a missing key.
            return data.getLongValue(key);
        } catch (Exception e) {
            return 0;
        }
    }

    private static long incomeValue(JSONObject data, String key) {
        // Same lookup order as sessionIdOf: a top-level key wins, otherwise the key is read inside
        // "info" as an object or as a JSON string, and 0 is returned when neither exists.
        if (data != null && data.containsKey(key)) {
            return longValue(data, key);
        }
        final Object info = data == null ? null : data.get("info");
        if (info instanceof JSONObject) {
            return longValue((JSONObject) info, key);
        }
        if (info instanceof String) {
            return longValue(parseObject((String) info), key);
        }
        return 0;
    }

    /** action=8：更新通话中显示的收益 */
    private static void applyEarnings(JSONObject data) {
        if (data == null) {
            return;
        }
        final Object info = data.get("info");
        // The value is read before the role check so the log shows it even when the update is
        // skipped.
        final long billingIncome = incomeValue(data, "billingIncome");
        L.e(TAG, "action=8 billingIncome=" + billingIncome
                + " infoType=" + (info == null ? "null" : info.getClass().getName())
                + " overlay=" + CallDurationOverlay.currentEarnings()
                + " " + state());
        // 收益面向主播（主叫）：仅主叫端显示
        if (sRole != ROLE_CALLER) {
            L.e(TAG, "观众端不更新收益 billingIncome=" + billingIncome + " " + state());
            return;
        }
        L.e(TAG, "更新视频收益 billingIncome=" + billingIncome);
        // Passes the latest total straight to the overlay; finishSession later reads it back for
        // the caller's cost dialog.
        CallDurationOverlay.setEarnings(billingIncome);
    }

    private static void beginGuardedAccept() {
        // Reached from both the button and the system intent; sAcceptInFlight and sBusinessReady
        // keep a double tap, or a tap plus the intent, down to one request.
        if (sBusinessReady || sAcceptInFlight || sRole != ROLE_CALLEE) {
            return;
        }
        // With no invite id the accept API cannot be called, so the pending system accept is
        // dropped and the callee is told it failed.
        if (TextUtils.isEmpty(sInviteId)) {
            sPendingSystemAccept = false;
            ToastUtil.show("接听失败");
            return;
        }
        sPendingSystemAccept = false;
        // The generation is captured so a result that arrives after finishSession, which
        // increments sGeneration, is ignored.
        final int generation = sGeneration;
        sAcceptInFlight = true;
        acceptInvite(generation, () -> {
            sAcceptInFlight = false;
            // The in-flight flag is cleared before the stale check, so even a discarded result
            // frees the guard.
            if (generation != sGeneration || sRole != ROLE_CALLEE) {
                return;
            }
            // 接口已成功：停止拦截接听按钮，再接通视频。
            sBusinessReady = true;
            stopScan();
            // The scan stops before the engine accept so the touch interceptor stops scheduling,
            // and the call page is opened in case the accept came from a floating window or banner
            // rather than the page.
            CallScreenSecure.protect();
            L.e(TAG, "接听接口成功，接通视频 " + state());
            openCallPageIfNeeded();
            // If the engine accept throws, the flags go back to blocking and scanning restarts, so
            // the next tap goes through the accept API again.
            if (!acceptMedia()) {
                sBusinessReady = false;
                ToastUtil.show("接听失败");
                startScan();
            }
        }, () -> sAcceptInFlight = false);
    }

    private static void openCallPageIfNeeded() {
        // Skips the launch when the call page is already on top, so no second copy is started.
        final Activity top = ActivityUtils.getTopActivity();
        if (top != null && CALL_ACTIVITY.equals(top.getClass().getName())) {
            return;
        }
        final Context context = CommonAppContext.getInstance();
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName(context, CALL_ACTIVITY);
            // The application context is not an Activity, so the new-task flag is needed to start
            // an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            L.e(TAG, "打开通话页失败: " + e.getMessage());
        }
    }

    private static boolean acceptMedia() {
        // Reports success only when the engine call returns without throwing; the accept result
        // itself is not checked here.
        final CommonAppContext context = CommonAppContext.getInstance();
        if (context == null) {
            return false;
        }
        try {
            TUICallEngine.createInstance(context).accept(null);
            return true;
        } catch (Exception e) {
            L.e(TAG, "接通视频失败: " + e.getMessage());
            return false;
        }
    }

    // ==================== 主叫控制入口 ====================

    /**
     * 主叫按钮：先后台创建本次视频群，再走专属接口发邀请，最后执行 TUICallKit 的视频拨打。
     */
    public static void inviteAndCall(String calleeUserId, Runnable callVideo) {
        // Both arguments are required: callVideo is the actual dial, run only after the invite
        // succeeds.
        if (TextUtils.isEmpty(calleeUserId) || callVideo == null) {
            return;
        }
        // Repeated taps while the group or invite request is still pending are ignored without a
        // message.
        if (sInviteInFlight) {
            return;
        }
        if (sRole != ROLE_NONE || sConnected) {
            ToastUtil.show("正在视频通话中");
            return;
        }
        sInviteInFlight = true;
        // A new generation is taken before any async work, so replies for an earlier call attempt
        // are discarded.
        sGeneration++;
        sRole = ROLE_CALLER;
        sInviteId = "";
        sEndedSession = "";
        sPeerId = calleeUserId;
        sGroupId = "";
        L.e(TAG, "主叫先建群再邀请 " + state());
        // The group must exist before the invite, because callUserData sends its id to the callee
        // together with the invite id.
        createCallGroupThen(() -> sendExclusiveInvite(calleeUserId, sGeneration, callVideo));
    }

    private static void sendExclusiveInvite(String calleeUserId, int generation, Runnable callVideo) {
        // 邀请接口返回的 data 为字符串数组，取第一个元素再解析 JSON
        ImHttpUtil.sendExclusiveInvite(calleeUserId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Results are handled on the main thread, and the in-flight flag is cleared before
                // the stale check, so it is released even for an outdated reply.
                MAIN.post(() -> {
                    sInviteInFlight = false;
                    if (generation != sGeneration || sRole != ROLE_CALLER) {
                        return;
                    }
                    // A non-zero code or an empty array aborts the setup and shows the server
                    // message when one is present.
                    if (code != 0 || info == null || info.length == 0) {
                        ToastUtil.show(TextUtils.isEmpty(msg) ? "视频通话发起失败" : msg);
                        abortCallerSetup();
                        return;
                    }
                    // The first array element is parsed as JSON; a reply like
                    // ["{\"invite_id\":\"a1\"}"] gives sInviteId "a1".
                    final JSONObject result = parseObject(info[0]);
                    final String invite = text(result, "invite_id", "inviteId");
                    if (TextUtils.isEmpty(invite)) {
                        ToastUtil.show(TextUtils.isEmpty(msg) ? "视频通话发起失败" : msg);
                        abortCallerSetup();
                        return;
                    }
                    sInviteId = invite;
                    L.e(TAG, "主叫邀请成功 raw=" + info[0] + " " + state());
                    // The dial runs only once the invite id is stored, so callUserData can include
                    // it.
                    callVideo.run();
                });
            }

            @Override
            public void onError() {
                MAIN.post(() -> {
                    sInviteInFlight = false;
                    if (generation != sGeneration || sRole != ROLE_CALLER) {
                        return;
                    }
                    ToastUtil.show("网络请求失败，请重试");
                    abortCallerSetup();
                });
            }
        });
    }

    /**
     * 主叫拨打时随通话传给被叫的业务数据（invite_id、group_id）。
     */
    public static String callUserData() {
        // Returns "" before an invite exists. With invite "a1" and group "g1" it returns
        // {"invite_id":"a1","group_id":"g1"}; the group key is left out when no group id is set.
        if (TextUtils.isEmpty(sInviteId)) {
            return "";
        }
        final JSONObject data = new JSONObject();
        data.put("invite_id", sInviteId);
        if (!TextUtils.isEmpty(sGroupId)) {
            data.put("group_id", sGroupId);
        }
        return data.toJSONString();
    }

    /**
     * 为本次一对一视频后台建群，建群完成且通话未取消时才继续。
     */
    public static void createCallGroupThen(Runnable onCreated) {
        // The generation is read when the request starts and compared when the group is ready, so
        // a call cancelled or replaced in between does not continue.
        final int generation = sGeneration;
        L.e(TAG, "主叫开始建群 anchor=" + CommonAppConfig.getInstance().getUid() + " " + state());
        VideoCallGroup.createThen(CommonAppConfig.getInstance().getUid(), () -> {
            // The call was cancelled or replaced while the group was being created. A cancelled
            // call's group is ended here, because no live session uses it; a newer call keeps it.
            if (generation != sGeneration || sRole != ROLE_CALLER) {
                L.e(TAG, "建群完成但通话已取消 " + state());
                if (sRole != ROLE_CALLER) {
                    sInviteInFlight = false;
                    VideoCallGroup.finish(false);
                }
                return;
            }
            // The group id is taken from VideoCallGroup only after creation has finished, which is
            // when the invite step runs.
            sGroupId = VideoCallGroup.currentId();
            L.e(TAG, "建群完成，开始发邀请 group=" + sGroupId);
            if (onCreated != null) {
                onCreated.run();
            }
        });
    }

    /** 主叫建群或邀请失败：未接通时结束本次会话。 */
    public static void abortCallerSetup() {
        // Posted, and then re-checked on the main thread, so a call that has connected or been
        // reset in the meantime is left alone.
        MAIN.post(() -> {
            if (sRole != ROLE_CALLER || sConnected) {
                return;
            }
            finishSession();
        });
    }

    // ==================== 内部 ====================

    private static void startHeartbeat() {
        // Both the connection and the session id are needed; onConnected and handleRoomMessage
        // each call this, and whichever runs second actually starts the loop.
        if (!sConnected || TextUtils.isEmpty(sSessionId)) {
            L.e(TAG, "未开始心跳 connected=" + sConnected
                    + " sessionEmpty=" + TextUtils.isEmpty(sSessionId) + " " + state());
            return;
        }
        // For example, a second onConnected for session "s9" while the heartbeat already runs for
        // "s9" returns here; a different session restarts the loop below.
        if (sHeartbeatRunning && sSessionId.equals(sHeartbeatSession)) {
            L.e(TAG, "心跳已在跑 " + state());
            return;
        }
        // Any earlier loop is removed first, so only one HEARTBEAT is ever queued.
        stopHeartbeat();
        sHeartbeatRunning = true;
        sHeartbeatSession = sSessionId;
        L.e(TAG, "开始心跳 session=" + sSessionId);
        // Posted without delay, so the first heartbeat is sent right away and the rest every ten
        // seconds.
        MAIN.post(HEARTBEAT);
    }

    private static void stopHeartbeat() {
        // Clearing the flag also makes a HEARTBEAT run that is already executing skip its request.
        sHeartbeatRunning = false;
        sHeartbeatSession = "";
        MAIN.removeCallbacks(HEARTBEAT);
    }

    private static void finishSession() {
        // The cost dialog condition, the duration and the earnings are read before the overlay is
        // finished and the role is reset, because both are cleared below.
        final boolean wasConnected = sRole == ROLE_CALLER && sConnected;
        final String durationText = CallDurationOverlay.currentTimeText();
        final long coins = CallDurationOverlay.currentEarnings();
        L.e(TAG, "结束会话 " + state());
        // Takes the role before it is reset, so the group is finished differently for the callee
        // and for the caller.
        VideoCallGroup.finish(sRole == ROLE_CALLEE);
        stopScan();
        stopHeartbeat();
        CallDurationOverlay.onFinished();
        sConnected = false;
        sBusinessReady = false;
        sAcceptInFlight = false;
        sPendingSystemAccept = false;
        sInviteInFlight = false;
        sRole = ROLE_NONE;
        // sessionId 先暂存再清空：endSession 仍要用它请求接口
        final String endingSessionId = sSessionId;
        sInviteId = "";
        sSessionId = "";
        sPeerId = "";
        sGroupId = "";
        // Incrementing the generation makes every pending group, invite and accept callback of
        // this call discard its result.
        sGeneration++;

        // 仅主叫端在接通后弹结算框
        if (wasConnected) {
            // Only a caller that actually connected gets the cost dialog; an aborted setup or a
            // callee never sees it.
            showCostDialog(durationText, coins);
        }

        // 结束接口按暂存的 session 异步发送，不等待弹窗。
        endSession(endingSessionId);
    }

    /**
     * 主叫端结算弹窗：等 TUICallKit 通话页退出（顶层为非 TUICallKit 页面）后再弹，
     * 防止跟其自带页面叠弹。5s 后再尝试一次，仍不能弹出则放弃。
     */
    private static void showCostDialog(final String durationText, final long coins) {
        // The dialog must not sit above TUICallKit's own page, so a lifecycle watcher waits for a
        // suitable activity.
        final Application app = CommonAppContext.getInstance();
        if (app == null) {
            return;
        }
        // The watcher tries three ways: right away, on every later activity resume, and once more
        // after five seconds.
        final CostDialogWatcher watcher = new CostDialogWatcher(app, durationText, coins);
        app.registerActivityLifecycleCallbacks(watcher);
        MAIN.post(watcher::tryTop);
        // After this retry the watcher unregisters itself even if the dialog never appeared.
        MAIN.postDelayed(watcher::giveUp, 5000);
    }

    private static boolean canHostCostDialog(Activity activity) {
        // Any activity whose class name starts with the TUICallKit package is rejected, as well as
        // one that is finishing or already destroyed.
        return activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && !activity.getClass().getName().startsWith("com.tencent.qcloud.tuikit.tuicallkit");
    }

    /**
     * 立即停止心跳并结束当前会话。
     */
    private static void endSessionNow() {
        // Stops the heartbeat and clears the session before the request, so a HEARTBEAT tick in
        // flight sends nothing more for it.
        stopHeartbeat();
        final String endingSessionId = sSessionId;
        sSessionId = "";
        endSession(endingSessionId);
    }

    private static void endSession(String endingSessionId) {
        // Nothing is sent for an empty id, so a call that never received its room message ends
        // without a request; a repeated id is skipped as well.
        if (TextUtils.isEmpty(endingSessionId) || endingSessionId.equals(sEndedSession)) {
            return;
        }
        // Recorded before the request, so a second end for the same session is skipped even while
        // the first is still pending; failures are only logged.
        sEndedSession = endingSessionId;
        L.e(TAG, "exclusiveEndSession session=" + endingSessionId);
        ImHttpUtil.exclusiveEndSession(endingSessionId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                L.e(TAG, "exclusiveEndSession code=" + code + " msg=" + msg);
            }

            @Override
            public void onError() {
                L.e(TAG, "exclusiveEndSession 失败");
            }
        });
    }

    private static void hangupMedia() {
        // Used both when the server ends a connected call and when a callee connects too early;
        // the engine's finish callback then drives onFinished.
        final CommonAppContext context = CommonAppContext.getInstance();
        if (context == null) {
            return;
        }
        TUICallEngine.createInstance(context).hangup(null);
    }

    /**
     * 被叫先加入通话群，再请求专属接听接口。
     */
    private static void acceptInvite(int generation, Runnable success, Runnable failure) {
        // The group is joined before the accept API, so the callee is in the group when the accept
        // happens.
        L.e(TAG, "被叫先加入群再接听 group=" + sGroupId + " " + state());
        VideoCallGroup.joinThen(sGroupId, () -> {
            // Both the join result and the join failure are dropped for a stale generation; in
            // that case the failure callback is not run, and finishSession has already reset the
            // in-flight flag.
            if (generation != sGeneration) {
                return;
            }
            requestAccept(generation, success, failure);
        }, () -> {
            if (generation != sGeneration) {
                return;
            }
            ToastUtil.show("加入通话失败");
            if (failure != null) {
                failure.run();
            }
        });
    }

    private static void requestAccept(int generation, Runnable success, Runnable failure) {
        // Sends the invite id recorded by onIncoming; the reply is handed to the main thread and
        // checked against the generation taken in beginGuardedAccept.
        ImHttpUtil.acceptExclusiveInvite(sInviteId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                MAIN.post(() -> {
                    if (generation != sGeneration) {
                        return;
                    }
                    // Any non-zero code counts as a failure, so sBusinessReady stays false and the
                    // button stays intercepted.
                    if (code != 0) {
                        ToastUtil.show(TextUtils.isEmpty(msg) ? "接听失败" : msg);
                        if (failure != null) {
                            failure.run();
                        }
                        return;
                    }
                    // 接听返回每分钟价格，交给通话叠层
                    final JSONObject acceptData = info == null || info.length == 0 ? null : parseObject(info[0]);
                    // The price is read from the first array element if there is one; otherwise
                    // the empty string from text is passed on.
                    CallDurationOverlay.setPricePerMinute(
                            text(acceptData, "price_per_minute", "pricePerMinute"));
                    L.e(TAG, "接听成功 group=" + sGroupId + " " + state());
                    if (success != null) {
                        success.run();
                    }
                });
            }

            @Override
            public void onError() {
                MAIN.post(() -> {
                    if (generation != sGeneration) {
                        return;
                    }
                    ToastUtil.show("网络请求失败，请重试");
                    if (failure != null) {
                        failure.run();
                    }
                });
            }
        });
    }

    private static void startScan() {
        // The first tick is posted rather than run here, so it always runs on the main thread.
        if (sScanning) {
            return;
        }
        sScanning = true;
        MAIN.post(sScanTask);
    }

    private static void stopScan() {
        // Removes the pending tick; clearing the flag also stops a tick that is already running
        // from rescheduling.
        sScanning = false;
        MAIN.removeCallbacks(sScanTask);
    }

    // 被叫在接口成功前定时扫描所有窗口，接管接听按钮的触摸。
    private static final Runnable sScanTask = new Runnable() {
        @Override
        public void run() {
            // The loop ends on its own once the call is accepted, the role changes, or stopScan
            // clears the flag.
            if (!sScanning || sRole != ROLE_CALLEE || sBusinessReady) {
                sScanning = false;
                return;
            }
            // Resolved lazily, since the resource lookup needs the app context, and retried on
            // each tick until at least one id is found.
            ensureIds();
            // Views are searched in every window, not only the top activity, so floating and
            // banner accept buttons are found too; newly shown windows are caught within one
            // interval.
            for (View root : windowRoots()) {
                blockAccept(root, sAnswerId);
                blockAccept(root, sFloatAcceptId);
                blockAccept(root, sBannerAcceptId);
            }
            // Repeats every 50 ms until one of the stop conditions above holds.
            MAIN.postDelayed(this, SCAN_INTERVAL);
        }
    };

    private static void blockAccept(View root, int id) {
        // A zero id means the name did not resolve, and findViewById with it is skipped.
        if (root == null || id == 0) {
            return;
        }
        final View view = root.findViewById(id);
        if (view == null) {
            return;
        }
        // The same listener instance is set on every tick, so setting it again changes nothing,
        // and it replaces any listener the library had set.
        view.setOnTouchListener(ACCEPT_TOUCH);
    }

    // 只拦被叫尚未接通时的接听按钮，抬起时先走专属接听接口。
    private static final View.OnTouchListener ACCEPT_TOUCH = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Once the call is connected or the role is no longer callee, returning false lets the
            // button behave as the library intends.
            if (sRole != ROLE_CALLEE || sConnected) {
                return false;
            }
            // After the accept API has succeeded, touches are still consumed, so the library's own
            // accept cannot fire a second time.
            if (sBusinessReady) {
                return true;
            }
            // Only the release of an enabled button starts the guarded accept; down and move
            // events are consumed without acting.
            if (event != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (view == null || view.isEnabled()) {
                    beginGuardedAccept();
                }
            }
            // Consuming every event keeps the library's click handler from running, so its own
            // accept never runs before the exclusive API.
            return true;
        }
    };

    private static void ensureIds() {
        // Only the context check can keep this from finishing; a failed lookup leaves sIdsReady
        // false so the next tick tries again.
        if (sIdsReady) {
            return;
        }
        final CommonAppContext context = CommonAppContext.getInstance();
        if (context == null) {
            return;
        }
        sAnswerId = viewId(context, "ll_answer");
        sFloatAcceptId = viewId(context, "btn_float_accept");
        sBannerAcceptId = viewId(context, "btn_accept");
        // One resolved id is enough; the other two stay zero and blockAccept ignores them.
        sIdsReady = sAnswerId != 0 || sFloatAcceptId != 0 || sBannerAcceptId != 0;
    }

    private static int viewId(Context context, String name) {
        // Looks the name up in the app's package first and then in the TUICallKit package,
        // returning 0 when neither has it.
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "id", "com.tencent.qcloud.tuikit.tuicallkit");
        }
        return id;
    }

    private static List<View> windowRoots() {
        // Reads the window manager's private list of root views by reflection; any error yields an
        // empty list, so that scan tick intercepts nothing.
        List<View> views = new ArrayList<>();
        try {
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Object global = globalClass.getMethod("getInstance").invoke(null);
            Field field = globalClass.getDeclaredField("mViews");
            field.setAccessible(true);
            Object value = field.get(global);
            // The field may hold either a List or a View array, so both forms are accepted and
            // anything else gives an empty result.
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (item instanceof View) {
                        views.add((View) item);
                    }
                }
            } else if (value instanceof View[]) {
                Collections.addAll(views, (View[]) value);
            }
        } catch (Exception ignored) {
            return Collections.emptyList();
        }
        return views;
    }

    private static JSONObject parseObject(String json) {
        // Empty or malformed input returns null; text, longValue and sessionIdOf all accept null
        // and return empty or zero.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    private static String state() {
        // A one-line snapshot of the call state, added to the log messages.
        return "role=" + roleName() + " connected=" + sConnected
                + " session=" + sSessionId + " invite=" + sInviteId
                + " group=" + sGroupId + " heartbeat=" + sHeartbeatRunning;
    }

    private static String roleName() {
        if (sRole == ROLE_CALLER) {
            return "caller";
        }
        if (sRole == ROLE_CALLEE) {
            return "callee";
        }
        return "none";
    }

    private static String text(JSONObject json, String... keys) {
        // Returns the first non-empty value among the keys in order, so text(data, "invite_id",
        // "inviteId") prefers the snake-case key; with no match it returns "".
        if (json == null || keys == null) {
            return "";
        }
        for (String key : keys) {
            final String value = JSONUtil.getStringOrNull(json, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * 心跳：每 10 秒发一次，直到停止或会话清空。
     */
    private static final Runnable HEARTBEAT = new Runnable() {
        @Override
        public void run() {
            // A run that finds the loop stopped or the session cleared returns without
            // rescheduling, which ends the cycle.
            if (!sHeartbeatRunning || TextUtils.isEmpty(sSessionId)) {
                L.e(TAG, "心跳跳过 " + state());
                return;
            }
            // The session is copied so the callback logs the id that was actually sent, even if
            // the field changes before the reply.
            final String session = sSessionId;
            L.e(TAG, "请求 SecretLive.heartbeat session=" + session + " role=" + roleName());
            ImHttpUtil.exclusiveHeartbeat(session, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    L.e(TAG, "心跳返回 code=" + code + " msg=" + msg + " session=" + session);
                }

                @Override
                public void onError() {
                    L.e(TAG, "心跳失败 session=" + session);
                }
            });
            // The next tick is scheduled whether or not the request succeeds, so a failed
            // heartbeat does not stop the loop.
            MAIN.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    /**
     * One instance is used per cost dialog; it holds the values captured by finishSession and
     * unregisters itself once it has shown the dialog or given up.
     */
    private static final class CostDialogWatcher implements Application.ActivityLifecycleCallbacks {
        private final Application mApp;
        private final String mDuration;
        private final long mIncome;
        /**
         * Set once the dialog has been claimed or the watcher has given up, so at most one dialog
         * appears per instance.
         */
        private boolean mDone;

        private CostDialogWatcher(Application app, String duration, long income) {
            mApp = app;
            mDuration = duration;
            mIncome = income;
        }

        /** 先尝试在当前顶层页面弹出。 */
        void tryTop() {
            // Covers the case where a suitable activity is already on top, so no resume would ever
            // arrive.
            showOn(ActivityUtils.getTopActivity());
        }

        /**
         * 5s 兜底：再尝试一次，仍不能弹出则注销监听。
         */
        void giveUp() {
            // A watcher that has already shown its dialog does nothing here; otherwise the top
            // activity gets one last try.
            if (mDone) {
                return;
            }
            showOn(ActivityUtils.getTopActivity());
            if (!mDone) {
                finish();
            }
        }

        @Override
        public void onActivityResumed(Activity resumed) {
            // Each resumed activity is checked, so the dialog appears as soon as a page other than
            // the call page comes to the front.
            showOn(resumed);
        }

        private void showOn(Activity top) {
            // Rejects activities that cannot host the dialog; the watcher keeps waiting for the
            // next one.
            if (mDone || !canHostCostDialog(top)) {
                return;
            }
            // Marked done and unregistered before the layout lookup, so if the layout is not found
            // the watcher stops for good rather than retrying.
            mDone = true;
            mApp.unregisterActivityLifecycleCallbacks(this);

            final int layout = top.getResources()
                    .getIdentifier("dialog_ex_cost", "layout", top.getPackageName());
            if (layout == 0) {
                L.e(TAG, "找不到 dialog_ex_cost");
                return;
            }
            final View content = LayoutInflater.from(top).inflate(layout, null);
            final TextView tvTime = content.findViewById(resId(top, "tv_time"));
            final TextView tvCost = content.findViewById(resId(top, "tv_cost"));
            final TextView tvConfirm = content.findViewById(resId(top, "tv_confirm"));
            if (tvTime != null) {
                tvTime.setText("视频时长：" + mDuration);
            }
            if (tvCost != null) {
                tvCost.setText("视频价格：" + mIncome + "钻石");
            }
            // The confirm button is only wired up when both the button and the dialog exist;
            // tapping it dismisses the dialog.
            final Dialog dialog = DialogUtils.showCenterDialog(top, content);
            if (tvConfirm != null && dialog != null) {
                tvConfirm.setOnClickListener(v -> dialog.dismiss());
            }
            L.e(TAG, "结算弹框 时长=" + mDuration + " 收益=" + mIncome);
        }

        private void finish() {
            // Shared end step for giveUp: marks the watcher done and removes it from the
            // application's lifecycle callbacks.
            mDone = true;
            mApp.unregisterActivityLifecycleCallbacks(this);
        }

        private static int resId(Activity activity, String name) {
            // Resolves view ids by name in the hosting activity's package; a missing name gives 0,
            // findViewById returns null, and the null checks in showOn skip that view.
            return activity.getResources()
                    .getIdentifier(name, "id", activity.getPackageName());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
