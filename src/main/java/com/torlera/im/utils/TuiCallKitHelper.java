/*
 * Wires the TUICallKit and TUICallEngine SDKs into the app. prepare() logs in with the cached
 * userSig and registers one shared call observer. startVideoCall checks the caller, lets a price
 * be chosen, then chains login, engine init and the outgoing video call through callbacks. The
 * static observer sends incoming, connected, ended and unconnected events to screen protection,
 * the exclusive-call flow and call-message syncing. Static fields hold per-call state (direction,
 * peer id, display name and avatar) shared by the outgoing path, the observer callbacks and the
 * peer-display LiveData observers; stopPeerDisplay clears the display part at call start, end,
 * failure and logout.
 */
package com.torlera.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.CommonAppContext;
import com.torlera.common.bean.UserBean;
import com.torlera.common.utils.L;
import com.torlera.common.utils.SpUtil;
import com.torlera.common.utils.ToastUtil;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;
import com.tencent.cloud.tuikit.engine.call.TUICallObserver;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager;
import com.tencent.qcloud.tuikit.tuicallkit.state.UserState;
import com.trtc.tuikit.common.livedata.Observer;

import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * 腾讯云 TUICallKit（音视频通话）编排类。
 *
 * <p>对方昵称为空或等于 UserID、头像为空时，直接在 {@link UserState.User} 的昵称/头像
 * LiveData 上设置展示用值。
 */
public final class TuiCallKitHelper {

    private static final String TAG = "TuiCallKitHelper";

    /**
     * Observer on the watched peer's avatar LiveData; kept so unwatchPeerUser can remove it from
     * the same User later.
     */
    private static Observer<String> sAvatarObserver;
    /**
     * Observer on the watched peer's nickname LiveData; it is created and removed together with
     * sAvatarObserver.
     */
    private static Observer<String> sNickObserver;
    /**
     * Engine that CALL_OBSERVER was last added to. watchCalls compares it by identity so the
     * observer is added once per engine instance, and onImLogout nulls it so the next watchCalls
     * adds it again.
     */
    private static TUICallEngine sObservedEngine;
    /**
     * Set true only inside the invite callback of beginOutgoingCall and false by onCallReceived;
     * finishCall uses it only when the callback carries no Caller or Called role.
     */
    private static boolean sOutgoing;
    /**
     * Display avatar passed to startVideoCall; null for incoming calls and after stopPeerDisplay.
     */
    private static String sPeerAvatar;
    /**
     * Current peer's user id. stopPeerDisplay does not clear it, so it keeps its value until the
     * next call sets it; finishCall prefers it over the callback's userId when it is non-empty.
     */
    private static String sPeerId;
    private static String sPeerName;
    /**
     * Observer on CallManager's remote user list. watchPeerDisplay creates it lazily;
     * stopPeerDisplay removes it and sets it to null.
     */
    private static Observer<LinkedHashSet<UserState.User>> sRemoteListObserver;
    /**
     * The User whose LiveData currently carries the two peer observers; bindPeerUser compares it
     * by identity to decide whether to rebind.
     */
    private static UserState.User sWatchedPeer;

    /** 通话引擎观察者：处理来电、接通、结束与未接通。 */
    private static final TUICallObserver CALL_OBSERVER = new TUICallObserver() {
        // On an incoming call, display values left by an earlier outgoing call are cleared before
        // the caller becomes the peer. An empty callerId keeps the previous sPeerId.
        @Override
        public void onCallReceived(String callId, String callerId, List<String> calleeIdList,
                TUICallDefine.MediaType mediaType, TUICallDefine.CallObserverExtraInfo info) {
            CallVideoBeauty.attach(CommonAppContext.getInstance());
            ExclusiveVideoCall.onIncoming(callerId, info == null ? null : info.userData);
            sOutgoing = false;
            stopPeerDisplay();
            VideoCallMessage.markCallStarted();
            if (!TextUtils.isEmpty(callerId)) {
                sPeerId = callerId;
            }
        }

        // Screen protection is turned on here only for non-audio media; onCallEnd and
        // onCallNotConnected release it.
        @Override
        public void onCallBegin(String callId, TUICallDefine.MediaType mediaType,
                TUICallDefine.CallObserverExtraInfo info) {
            CallVideoBeauty.attach(CommonAppContext.getInstance());
            L.e(TAG, "onCallBegin outgoing=" + sOutgoing
                    + " peer=" + sPeerId
                    + " userData=" + (info == null ? "null" : info.userData)
                    + " role=" + (info != null ? (Object) info.role : "null"));
            if (mediaType != TUICallDefine.MediaType.Audio) {
                CallScreenSecure.protect();
            }
            ExclusiveVideoCall.onConnected();
        }

        @Override
        public void onCallEnd(String callId, TUICallDefine.MediaType mediaType, TUICallDefine.CallEndReason reason,
                String userId, long totalTime, TUICallDefine.CallObserverExtraInfo info) {
            CallScreenSecure.release();
            ExclusiveVideoCall.onFinished();
            // Clamps the long total time into an int. For example, 75 gives 75, -5 gives 0, and
            // 3000000000 gives Integer.MAX_VALUE.
            int duration = totalTime > 2147483647L ? Integer.MAX_VALUE : (int) Math.max(totalTime, 0L);
            finishCall(callId, mediaType, VideoCallMessage.resultHangup(), duration, info, userId);
        }

        // An unconnected call always records a duration of 0, and its result comes from
        // resultOf(reason) rather than always hangup.
        @Override
        public void onCallNotConnected(String callId, TUICallDefine.MediaType mediaType,
                TUICallDefine.CallEndReason reason, String userId, TUICallDefine.CallObserverExtraInfo info) {
            CallScreenSecure.release();
            ExclusiveVideoCall.onFinished();
            finishCall(callId, mediaType, resultOf(reason), 0, info, userId);
        }
    };

    private TuiCallKitHelper() {
    }

    /**
     * 预热：用本地缓存的 userSig 登录并注册通话观察者。
     */
    public static void prepare() {
        // Without an application context nothing is set up, and neither SDK call is made.
        Context app = CommonAppContext.getInstance();
        if (app == null) {
            return;
        }
        String userId = CommonAppConfig.getInstance().getUid();
        String userSig = SpUtil.getInstance().getStringValue("txImUserSign");
        // Both the uid and the cached userSig are required; if either is empty, no observer is
        // registered and no login is tried.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            return;
        }
        TUICallKit.createInstance(app).enableIncomingBanner(true);
        // The observer is registered before login and whatever the login result is.
        watchCalls(app);

        // On success, self info is pushed and the engine is initialised through bindCallBeauty. A
        // failure is only logged and not retried.
        TUILogin.login(app, CommonAppConfig.TX_IM_APP_ID, userId, userSig, new TUICallback() {
            @Override
            public void onSuccess() {
                updateSelfInfo(app);
                bindCallBeauty(app);
            }

            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "TUILogin 失败---code-->" + code + "---desc-->" + desc);
            }
        });
    }

    /**
     * IM 登出后释放通话相关状态，并通知登出事件。
     */
    public static void onImLogout() {
        CallScreenSecure.release();
        ExclusiveVideoCall.onFinished();
        // Dropping the recorded engine makes the next watchCalls add CALL_OBSERVER again, even if
        // createInstance returns the same engine.
        sObservedEngine = null;
        stopPeerDisplay();
        CallVideoBeauty.onEngineDestroyed();
        TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserLogoutSuccess", null);
    }

    /**
     * 对指定用户发起视频通话。
     *
     * @param context     上下文
     * @param roomNumber  对方的通话用户 ID
     */
    public static void startVideoCall(Context context, String roomNumber) {
        // Without display values, watchPeerDisplay returns early for this call.
        startVideoCall(context, roomNumber, null, null);
    }

    /**
     * 以展示用昵称/头像发起视频通话。
     */
    public static void startVideoCall(Context context, String roomNumber, String peerName, String peerAvatar) {
        // Checks run in order: missing context or peer, calling yourself, missing own uid,
        // unusable userSig. Each shows its own toast and stops.
        if (context == null || TextUtils.isEmpty(roomNumber)) {
            ToastUtil.show("无法发起视频通话");
            return;
        }
        String myRoomNumber = CommonAppConfig.getInstance().getUid();
        if (!TextUtils.isEmpty(myRoomNumber) && myRoomNumber.equals(roomNumber)) {
            ToastUtil.show("不能和自己视频通话");
            return;
        }
        if (TextUtils.isEmpty(myRoomNumber)) {
            ToastUtil.show("登录状态异常，请重新登录后再试");
            return;
        }
        // An unusable userSig only triggers the expiry notification when the app is logged in; the
        // toast shows either way.
        if (!ImMessageUtil.getInstance().isCachedUserSigUsable()) {
            if (CommonAppConfig.getInstance().isLogin()) {
                // 发起动作本身不做 TUILogin 重登录，只通知调用方刷新通话凭证。
                ImMessageUtil.getInstance().notifyUserSigExpired();
            }
            ToastUtil.show("视频通话发起失败");
            return;
        }
        // The rest of the flow runs only inside the callback given to
        // ExclusiveCallPrice.chooseThen.
        ExclusiveCallPrice.chooseThen(context, () -> beginOutgoingCall(context, roomNumber, peerName, peerAvatar));
    }

    /** 价格选好后重新读取通话凭证再发起。 */
    private static void beginOutgoingCall(Context context, String roomNumber, String peerName, String peerAvatar) {
        String myRoomNumber = CommonAppConfig.getInstance().getUid();
        String userSig = SpUtil.getInstance().getStringValue("txImUserSign");
        Context appContext = context.getApplicationContext();
        // Per-call state is written only when inviteAndCall runs its callback, so direction and
        // peer values stay unchanged until the invitation step completes.
        ExclusiveVideoCall.inviteAndCall(roomNumber, () -> {
            sOutgoing = true;
            sPeerId = roomNumber;
            sPeerName = peerName;
            sPeerAvatar = peerAvatar;
            loginThenCall(context, appContext, myRoomNumber, userSig, roomNumber);
        });
    }

    /**
     * Login comes first, then engine init, then the call. The login error code 6017 is treated
     * like success and goes on to engine init. Other errors abort caller setup and clear display
     * state. A userSig error from isUserSigError also sends the expiry notification with a generic
     * toast; any other error toasts desc, or the generic text when desc is empty.
     */
    private static void loginThenCall(Context context, Context appContext, String userId, String userSig,
            String roomNumber) {
        TUICallKit.createInstance(appContext).enableIncomingBanner(true);
        watchCalls(appContext);

        TUILogin.login(appContext, CommonAppConfig.TX_IM_APP_ID, userId, userSig, new TUICallback() {
            @Override
            public void onSuccess() {
                initEngineThenCall(context, appContext, userId, userSig, roomNumber);
            }

            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "发起通话登录失败---code-->" + code + "---desc-->" + desc);
                if (code == 6017) {
                    initEngineThenCall(context, appContext, userId, userSig, roomNumber);
                    return;
                }
                ExclusiveVideoCall.abortCallerSetup();
                stopPeerDisplay();
                if (isUserSigError(code)) {
                    ImMessageUtil.getInstance().notifyUserSigExpired();
                    ToastUtil.show("视频通话发起失败");
                    return;
                }
                ToastUtil.show(TextUtils.isEmpty(desc) ? "视频通话发起失败" : desc);
            }
        });
    }

    /**
     * The call is placed whether engine init succeeds or fails; only on success is beauty attached
     * here before placeCall.
     */
    private static void initEngineThenCall(Context context, Context appContext, String userId, String userSig,
            String roomNumber) {
        TUICallEngine.createInstance(appContext).init(CommonAppConfig.TX_IM_APP_ID,
                userId, userSig, new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
                CallVideoBeauty.attach(appContext);
                placeCall(context, appContext, roomNumber);
            }

            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "通话引擎初始化---code-->" + code + "---desc-->" + desc);
                placeCall(context, appContext, roomNumber);
            }
        });
    }

    /**
     * Self info, the history flag, beauty, the call-started mark and the remote-list observer are
     * all set up before placeCallNow runs. presentContext is the original caller context, while
     * the other steps use the application context.
     */
    private static void placeCall(Context presentContext, Context appContext, String roomNumber) {
        updateSelfInfo(appContext);
        keepCallRecordInChat(appContext);
        CallVideoBeauty.attach(appContext);
        VideoCallMessage.markCallStarted();
        watchPeerDisplay();

        placeCallNow(presentContext, roomNumber);
    }

    /**
     * Protection starts before the call request. A failure releases it, clears display state,
     * toasts and aborts caller setup. A success only logs, so protection stays on until the
     * observer's end callbacks run.
     */
    private static void placeCallNow(Context presentContext, String roomNumber) {
        TUICallDefine.CallParams params = new TUICallDefine.CallParams();
        params.userData = ExclusiveVideoCall.callUserData();
        logCallAbility(roomNumber);
        L.e(TAG, "发起通话 to=" + roomNumber + " userData=" + params.userData);
        CallScreenSecure.protect(); // 开启通话画面保护
        TUICallKit.createInstance(presentContext)
                .call(roomNumber, TUICallDefine.MediaType.Video, params, new TUICommonDefine.Callback() {
                    @Override
                    public void onSuccess() {
                        L.e(TAG, "发起通话成功 to=" + roomNumber);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        L.e(TAG, "发起通话失败---code-->" + code + "---desc-->" + desc
                                + " self=" + CommonAppConfig.getInstance().getUid()
                                + " to=" + roomNumber
                                + " sdkAppId=" + TUILogin.getSdkAppId()
                                + " loginUser=" + TUILogin.getLoginUser());
                        CallScreenSecure.release();
                        stopPeerDisplay();
                        ToastUtil.show(TextUtils.isEmpty(desc) ? "视频通话发起失败" : desc);
                        ExclusiveVideoCall.abortCallerSetup();
                    }
                });
    }

    /**
     * Diagnostics only: it logs the login state and queries two ability keys, whose results arrive
     * later as log lines and do not affect whether the call proceeds.
     */
    private static void logCallAbility(String roomNumber) {
        L.e(TAG, "发起通话前 self=" + CommonAppConfig.getInstance().getUid()
                + " to=" + roomNumber
                + " sdkAppId=" + TUILogin.getSdkAppId()
                + " configAppId=" + CommonAppConfig.TX_IM_APP_ID
                + " loginUser=" + TUILogin.getLoginUser()
                + " logined=" + TUILogin.isUserLogined());
        queryCallAbility(roomNumber, 16L);
        queryCallAbility(roomNumber, 65536L);
    }

    private static void queryCallAbility(String roomNumber, long ability) {
        // Any Throwable from the experimental API is caught and logged, so a failed query never
        // stops placeCallNow.
        try {
            V2TIMManager.getInstance().callExperimentalAPI("isCommercialAbilityEnabled", ability,
                    new V2TIMValueCallback<Object>() {
                        @Override
                        public void onSuccess(Object enabled) {
                            L.e(TAG, "通话能力 key=" + ability
                                    + " enabled=" + enabled
                                    + " to=" + roomNumber);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            L.e(TAG, "通话能力 key=" + ability
                                    + " 查询失败 code=" + code + " desc=" + desc
                                    + " to=" + roomNumber);
                        }
                    });
        } catch (Throwable throwable) {
            L.e(TAG, "通话能力 key=" + ability + " 查询异常 " + throwable.getMessage());
        }
    }

    /**
     * Beauty is attached on every path: with missing credentials or context, after init success
     * and after init failure. Self info is refreshed again only on success.
     */
    private static void bindCallBeauty(Context context) {
        String myRoomNumber = CommonAppConfig.getInstance().getUid();
        String userSig = SpUtil.getInstance().getStringValue("txImUserSign");
        if (context == null || TextUtils.isEmpty(myRoomNumber) || TextUtils.isEmpty(userSig)) {
            CallVideoBeauty.attach(context);
            return;
        }
        TUICallEngine.createInstance(context).init(CommonAppConfig.TX_IM_APP_ID,
                myRoomNumber, userSig, new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
                updateSelfInfo(context);
                CallVideoBeauty.attach(context);
            }

            @Override
            public void onError(int code, String desc) {
                CallVideoBeauty.attach(context);
            }
        });
    }

    /** 注册通话观察者；同一引擎实例只注册一次。 */
    private static void watchCalls(Context context) {
        // These three setup steps run on every call, even when the observer is already registered;
        // a null context stops only the engine lookup below.
        keepCallRecordInChat(context);
        CallVideoBeauty.install(context);
        CallScreenSecure.install();
        if (context == null) {
            return;
        }
        TUICallEngine engine = TUICallEngine.createInstance(context);
        if (sObservedEngine == engine) {
            return;
        }
        L.e(TAG, "重新监听通话引擎");
        engine.addObserver(CALL_OBSERVER);
        sObservedEngine = engine;
        // Beauty is attached only when the observer was newly added to this engine.
        CallVideoBeauty.attach(context);
    }

    /** 让通话记录保留在聊天历史消息中。 */
    private static void keepCallRecordInChat(Context context) {
        // Sends the engine a JSON request
        // {"api":"setExcludeFromHistoryMessage","params":{"excludeFromHistoryMessage":false}}; a
        // JSONException from put is caught and logged.
        if (context == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("excludeFromHistoryMessage", false);
            JSONObject request = new JSONObject();
            request.put("api", "setExcludeFromHistoryMessage");
            request.put("params", params);
            TUICallEngine.createInstance(context).callExperimentalAPI(request.toString());
        } catch (Exception e) {
            L.e(TAG, "保留通话记录失败: " + e.getMessage());
        }
    }

    /** 通话结束后同步通话消息；主叫/被叫优先取回调中的角色。 */
    private static void finishCall(String callId, TUICallDefine.MediaType mediaType, String result, int duration,
            TUICallDefine.CallObserverExtraInfo info, String userId) {
        boolean outgoing = sOutgoing;
        // Role wins over stored direction. A Caller role gives true and a Called role gives false.
        // A null info or any other role falls back to sOutgoing, so an outgoing call with no info
        // is recorded as caller.
        boolean isCaller = info != null && info.role == TUICallDefine.Role.Caller ? true
                : info != null && info.role == TUICallDefine.Role.Called ? false : outgoing;
        String peerId = sPeerId;
        // The peer is sPeerId, or the callback's userId when sPeerId is empty. The last argument
        // is true for any media type other than Audio, including null.
        VideoCallMessage.syncAfterCall(callId, TextUtils.isEmpty(peerId) ? userId : peerId, isCaller, result,
                duration, mediaType != TUICallDefine.MediaType.Audio);
        // Display observers are removed only after the message sync has been handed the values it
        // needs.
        stopPeerDisplay();
    }

    private static String resultOf(TUICallDefine.CallEndReason reason) {
        // Mapping: REJECT or OTHER_DEVICE_REJECT gives reject; NO_RESPONSE or OFFLINE gives
        // timeout; LINE_BUSY gives busy; HANGUP gives hangup; any other reason, including null,
        // gives cancel.
        if (reason == TUICallDefine.CallEndReason.REJECT || reason == TUICallDefine.CallEndReason.OTHER_DEVICE_REJECT) {
            return VideoCallMessage.resultReject();
        }
        if (reason == TUICallDefine.CallEndReason.NO_RESPONSE || reason == TUICallDefine.CallEndReason.OFFLINE) {
            return VideoCallMessage.resultTimeout();
        }
        if (reason == TUICallDefine.CallEndReason.LINE_BUSY) {
            return VideoCallMessage.resultBusy();
        }
        if (reason == TUICallDefine.CallEndReason.HANGUP) {
            return VideoCallMessage.resultHangup();
        }
        return VideoCallMessage.resultCancel();
    }

    /** 刷新 TUICallKit 与 IM 中的本人昵称与头像。 */
    private static void updateSelfInfo(Context context) {
        UserBean user = CommonAppConfig.getInstance().getUserBean();
        if (user == null || context == null) {
            return;
        }
        String nickName = user.getUserNiceName();
        String avatar = user.getAvatar();
        // TUICallKit receives the values even when they are empty, unlike the IM write below.
        TUICallKit.createInstance(context).setSelfInfo(nickName, avatar, null);
        // The IM profile is written only when at least one value is non-empty, and only non-empty
        // fields are set, so an empty avatar never clears the IM face URL. For example, nickname
        // "A" with an empty avatar sets only the nickname.
        if (!TextUtils.isEmpty(nickName) || !TextUtils.isEmpty(avatar)) {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            if (!TextUtils.isEmpty(nickName)) {
                info.setNickname(nickName);
            }
            if (!TextUtils.isEmpty(avatar)) {
                info.setFaceUrl(avatar);
            }
            // 同步写入 IM 用户资料。
            V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                    L.e(TAG, "写入 IM 资料失败---code-->" + code + "---desc-->" + desc);
                }
            });
        }
    }

    /** 通话期间把已知的展示用昵称/头像写入 {@link UserState.User} 的 LiveData，供通话界面使用。 */
    private static void watchPeerDisplay() {
        // With neither a display name nor an avatar, there is nothing to override, so no list
        // observer is registered.
        if (TextUtils.isEmpty(sPeerName) && TextUtils.isEmpty(sPeerAvatar)) {
            return;
        }
        if (sRemoteListObserver == null) {
            sRemoteListObserver = new Observer<LinkedHashSet<UserState.User>>() {
                @Override
                public void onChanged(LinkedHashSet<UserState.User> users) {
                    bindPeerUser(users);
                }
            };
        }
        // CallManager access is wrapped in a Throwable catch; a failure only logs and the call
        // still proceeds.
        try {
            UserState userState = CallManager.Companion.getInstance().getUserState();
            userState.getRemoteUserList().observe(sRemoteListObserver);
        } catch (Throwable throwable) {
            L.e(TAG, "监听通话资料失败: " + throwable.getMessage());
        }
    }

    /** 找到对方的 User，监听其昵称和头像变化并覆盖展示值。 */
    private static void bindPeerUser(LinkedHashSet<UserState.User> users) {
        // Nothing happens until the list contains a User whose id equals sPeerId; the first match
        // is taken.
        if (users == null || TextUtils.isEmpty(sPeerId)) {
            return;
        }
        UserState.User target = null;
        for (UserState.User user : users) {
            if (user != null && sPeerId.equals(user.getId())) {
                target = user;
                break;
            }
        }
        if (target == null) {
            return;
        }
        // A different User than the one watched means the old observers are removed first, so only
        // one peer's LiveData is ever observed.
        if (target != sWatchedPeer) {
            unwatchPeerUser();
            sWatchedPeer = target;
            // Copied into a variable that is never reassigned because target is reassigned in the
            // loop, and anonymous classes may capture only effectively final locals.
            UserState.User finalTarget = target;
            sNickObserver = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    applyPeerDisplay(finalTarget);
                }
            };
            sAvatarObserver = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    applyPeerDisplay(finalTarget);
                }
            };
            target.getNickname().observe(sNickObserver);
            target.getAvatar().observe(sAvatarObserver);
            return;
        }
        // Same User as before: its observers already exist, so the values are just applied again.
        applyPeerDisplay(target);
    }

    /**
     * 对方昵称为空或等于 UserID、头像为空时，用已知的展示值覆盖。
     * @param user 需设置的用户信息
     */
    private static void applyPeerDisplay(UserState.User user) {
        // Acts only on the current peer. This guards the observers bound to an older User after
        // sPeerId moves on.
        if (user == null || TextUtils.isEmpty(sPeerId) || !sPeerId.equals(user.getId())) {
            return;
        }
        String currentName = user.getNickname().get();
        // A nickname counts as missing when it is empty or equal to the id. For example, id "1001"
        // with nickname "1001" and sPeerName "Amy" becomes "Amy", while nickname "Bob" stays
        // unchanged.
        boolean missingName = TextUtils.isEmpty(currentName) || currentName.equals(user.getId());
        // An equal value is not set again. For example, sPeerName "1001" with the same id leaves
        // the nickname as it is.
        if (!TextUtils.isEmpty(sPeerName) && missingName && !sPeerName.equals(currentName)) {
            user.getNickname().set(sPeerName);
        }
        String currentAvatar = user.getAvatar().get();
        // The avatar is overwritten only when it is currently empty; an avatar the SDK has already
        // filled is kept.
        if (!TextUtils.isEmpty(sPeerAvatar) && TextUtils.isEmpty(currentAvatar)) {
            user.getAvatar().set(sPeerAvatar);
        }
    }

    private static void stopPeerDisplay() {
        // Display values are cleared first so that any late LiveData callback finds nothing to
        // apply.
        sPeerName = null;
        sPeerAvatar = null;
        unwatchPeerUser();
        if (sRemoteListObserver == null) {
            return;
        }
        try {
            UserState userState = CallManager.Companion.getInstance().getUserState();
            userState.getRemoteUserList().removeObserver(sRemoteListObserver);
        } catch (Throwable throwable) {
            L.e(TAG, "停止监听通话资料失败: " + throwable.getMessage());
        }
        // Set to null even when removal threw, so the next watchPeerDisplay builds a fresh
        // observer.
        sRemoteListObserver = null;
    }

    /**
     * Each observer is removed only when it exists; all three fields are nulled regardless.
     */
    private static void unwatchPeerUser() {
        if (sWatchedPeer != null) {
            if (sNickObserver != null) {
                sWatchedPeer.getNickname().removeObserver(sNickObserver);
            }
            if (sAvatarObserver != null) {
                sWatchedPeer.getAvatar().removeObserver(sAvatarObserver);
            }
        }
        sWatchedPeer = null;
        sNickObserver = null;
        sAvatarObserver = null;
    }

    /**
     * An error code in this set makes loginThenCall send the userSig-expired notification instead
     * of toasting desc.
     */
    private static boolean isUserSigError(int code) {
        return code == 6206
                || code == 70001
                || code == 70003
                || code == 70009
                || code == 70013
                || code == 70014;
    }
}
