/*
 * Keeps at most one video-call group bound at a time in static state, with an ID built from an
 * anchor uid, and passes that group's incoming messages to ExclusiveVideoCall.onGroupPayload.
 * createThen tries to create the group and joins it instead when the create reports it already
 * exists or is already owned; joinThen joins directly; finish unbinds, then quits or dismisses the
 * group. Every public entry point re-posts itself to the main looper, and SDK results are posted
 * back there, so the shared fields are written on the main thread. A generation counter, bumped by
 * createThen and finish, lets late SDK results see that their call is gone.
 */
package com.torlera.im.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torlera.common.utils.L;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;

/**
 * 专属视频通话：管理 "group_{anchorUid}" 形式的 AVChatRoom 群，并监听群消息转交给 {@link ExclusiveVideoCall}。
 */
public final class VideoCallGroup {

    private static final String TAG = "VideoCallGroup";

    /** 群已存在的错误码。 */
    private static final int GROUP_ALREADY_EXISTS = 10021;
    /**
     * Treated like GROUP_ALREADY_EXISTS in finishCreate: the group is joined instead, or dismissed
     * when the result is stale.
     */
    private static final int GROUP_ALREADY_OWNED = 10025;
    /** 已在群内（重复加入）。 */
    private static final int ALREADY_MEMBER = 10013;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** 当前通话群 ID；空串表示未绑定。 */
    private static String sGroupId = "";

    /**
     * 通话代次。建群和结束通话时递增；
     * IMSDK 回调是异步的，用代次丢弃过期回调。
     */
    private static int sToken;

    /** 是否由本端创建了群。 */
    private static boolean sOwner;

    /**
     * Only messages whose group ID equals this value are logged as received and delivered. listen
     * sets it and stopListen clears it, so it can still hold a group after a failed create has
     * cleared sGroupId.
     */
    private static String sListenGroupId = "";

    /**
     * Both listeners are registered together in listen and removed together in stopListen. A
     * non-null sSimpleListener is the sign that registration has already happened.
     */
    private static V2TIMSimpleMsgListener sSimpleListener;
    private static V2TIMAdvancedMsgListener sAdvancedListener;

    private VideoCallGroup() {}

    /** 当前业务群号。 */
    public static String currentId() {
        return sGroupId;
    }

    /** 当前群消息监听状态。 */
    public static String listenState() {
        // Example: "listenGroup=group_ab12 listener=true login=logined uid=u1".
        return "listenGroup=" + sListenGroupId + " listener=" + (sSimpleListener != null) + " " + loginState();
    }

    /**
     * 根据主播 uid 生成合法的群号：由字母数字下划线构成，长度不超过 48。
     */
    public static String groupIdOf(String anchorUid) {
        // Example: "ab-12" becomes "group_ab12", because the '-' is dropped rather than replaced.
        if (TextUtils.isEmpty(anchorUid)) {
            return "";
        }
        String prefix = "group_";
        StringBuilder sb = new StringBuilder(prefix);
        for (char c : anchorUid.toCharArray()) {
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(c);
            } else if (c == '_') {
                sb.append(c);
            }
            // The length is checked after each append, so the result is at most 48 characters,
            // which leaves room for 42 uid characters after the 6-character prefix.
            if (sb.length() >= 48) {
                break;
            }
        }
        // 群 ID 至少要保证有一位 uid 字符，避免调用 API 时使用无效群号
        if (sb.length() <= prefix.length()) {
            return "";
        }
        return sb.toString();
    }

    /**
     * 以主播 uid 生成群号并创建群；群已存在时改为加入群。
     */
    public static void createThen(String anchorUid, Runnable onReady) {
        // The call is re-posted to the main thread so that sToken, sGroupId and sOwner are only
        // written there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> createThen(anchorUid, onReady));
            return;
        }
        String groupId = groupIdOf(anchorUid);
        if (TextUtils.isEmpty(groupId)) {
            L.e(TAG, "建群跳过，主播uid无法生成群号 anchor=" + anchorUid);
            // onReady still runs with no group bound, so the caller goes on without a call group.
            if (onReady != null) onReady.run();
            return;
        }
        // Bumping the token makes any pending create or join result from an earlier call stale.
        // sOwner is set before the result arrives and is cleared on failure or when the group
        // already exists.
        final int token = ++sToken;
        sGroupId = groupId;
        sOwner = true;
        L.e(TAG, "开始创建群 anchor=" + anchorUid + " group=" + groupId + " " + loginState());
        V2TIMManager.getInstance().createGroup(
                "AVChatRoom", groupId, "视频通话", new V2TIMValueCallback<String>() {
                    @Override
                    public void onSuccess(String groupID) {
                        // groupId is the locally built ID and groupID is the server's. Both
                        // callbacks go back to the main thread before they read or change the
                        // shared fields.
                        MAIN.post(() -> finishCreate(token, groupId, groupID, true, 0, "", onReady));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        MAIN.post(() -> finishCreate(token, groupId, "", false, code, desc, onReady));
                    }
                });
    }

    private static void finishCreate(int token, String groupId, String serverGroupId,
                                     boolean success, int code, String desc, Runnable onReady) {
        // A stale result means finish() or a newer createThen ran meanwhile. A group created here,
        // or reported as already existing or already owned, is dismissed so it does not outlive
        // the call, unless the current call is now bound to the same group.
        if (token != sToken) {
            L.e(TAG, "建群返回时通话已结束，解散群 group=" + groupId + " success=" + success
                    + " code=" + code + " desc=" + desc);
            if ((success || code == GROUP_ALREADY_EXISTS || code == GROUP_ALREADY_OWNED)
                    && !groupId.equals(sGroupId)) {
                dismiss(groupId);
            }
            return;
        }
        // join passes no callbacks, so onReady runs at once and does not wait for the join to
        // finish.
        if (code == GROUP_ALREADY_EXISTS || code == GROUP_ALREADY_OWNED) {
            L.e(TAG, "群已存在，改为加入 group=" + groupId + " code=" + code);
            sOwner = false;
            join(groupId);
            if (onReady != null) onReady.run();
            return;
        }
        if (!success) {
            L.e(TAG, "创建群失败 code=" + code + " desc=" + desc + " group=" + groupId);
            // The binding is cleared only if it still points at this group.
            if (groupId.equals(sGroupId)) {
                sGroupId = "";
                sOwner = false;
            }
        } else {
            // When the server returns a different ID, that ID replaces the local one for both the
            // binding and the listener.
            if (!TextUtils.isEmpty(serverGroupId) && !serverGroupId.equals(groupId)) {
                L.e(TAG, "服务端群号与本地不一致 local=" + groupId + " server=" + serverGroupId);
                groupId = serverGroupId;
                sGroupId = serverGroupId;
            }
            L.e(TAG, "创建群成功 group=" + groupId + " serverId=" + serverGroupId
                    + (success ? "" : " code=" + code));
            listen(groupId);
        }
        if (onReady != null) {
            onReady.run();
        }
    }

    /**
     * 加入群，并开始监听该群消息。
     */
    public static void join(String groupId) {
        // Join failures on this path are only logged; no caller is told about them.
        joinThen(groupId, null, null);
    }

    /**
     * 加入指定群。群号为空或入群失败时回调 onFailed。
     */
    public static void joinThen(String groupId, Runnable onReady, Runnable onFailed) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> joinThen(groupId, onReady, onFailed));
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            L.e(TAG, "加入群跳过，群号为空");
            if (onFailed != null) onFailed.run();
            return;
        }
        // The current token is captured without bumping it. A later finish or createThen makes
        // this join stale, but the join does not make a pending create stale.
        final int token = sToken;
        sGroupId = groupId;
        sOwner = false;
        // Listening starts before the join result arrives. If the join fails, the listener stays
        // registered until finish.
        listen(groupId);
        L.e(TAG, "开始加入群 group=" + groupId + " " + loginState());
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                MAIN.post(() -> finishJoin(token, groupId, true, 0, "", onReady, onFailed));
            }

            @Override
            public void onError(int code, String desc) {
                MAIN.post(() -> finishJoin(token, groupId, false, code, desc, onReady, onFailed));
            }
        });
    }

    private static void finishJoin(int token, String groupId, boolean success, int code, String desc,
                                   Runnable onReady, Runnable onFailed) {
        // finish or a newer createThen ran while this join was pending.
        if (token != sToken) {
            L.e(TAG, "加入群返回时通话已结束 group=" + groupId + " success=" + success
                    + " code=" + code + " desc=" + desc);
            // A stale join that succeeded, or found the user already a member, is quit only when
            // onReady was supplied. join passes none, so its late results are only logged.
            if (onReady != null && (success || code == ALREADY_MEMBER)) {
                quit(groupId);
            }
            return;
        }
        // ALREADY_MEMBER is handled as a successful join.
        if (success || code == ALREADY_MEMBER) {
            L.e(TAG, (success ? "加入群成功 " : "已在群内 ") + groupId);
            if (onReady != null) onReady.run();
            return;
        }
        L.e(TAG, "加入群失败 code=" + code + " desc=" + desc + " group=" + groupId);
        if (onFailed != null) onFailed.run();
    }

    /** 本端主动关闭视频通话。leave=true 表示本端退出群，false 表示解散群。 */
    public static void finish(boolean leave) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> finish(leave));
            return;
        }
        // The token is bumped first so that pending create or join results turn stale and clean up
        // their own group.
        sToken++;
        String groupId = sGroupId;
        sGroupId = "";
        sOwner = false;
        // Listeners are removed even when no group is bound.
        stopListen();
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (leave) {
            quit(groupId);
        } else {
            dismiss(groupId);
        }
    }

    // -------------------- 群消息监听 --------------------

    private static void listen(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        sListenGroupId = groupId;
        // One listener pair is shared. Binding a new group only retargets sListenGroupId and does
        // not register a second pair.
        if (sSimpleListener != null) {
            L.e(TAG, "监听已在，群号更新为 " + groupId);
            return;
        }
        sSimpleListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID,
                                               V2TIMGroupMemberInfo sender, String text) {
                logIncoming("simple-text", msgID, groupID, senderId(sender), text);
                // deliver drops text from any group other than sListenGroupId, and drops empty
                // text.
                deliver(groupID, text);
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID,
                                                 V2TIMGroupMemberInfo sender, byte[] customData) {
                // The custom bytes are decoded as UTF-8. Null or empty data gives "", which
                // deliver ignores.
                String text = textOf(customData);
                logIncoming("simple-custom", msgID, groupID, senderId(sender), text);
                deliver(groupID, text);
            }
        };
        sAdvancedListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // A null message is skipped before any element is read.
                if (msg == null) return;
                String customText = "";
                if (msg.getCustomElem() != null) {
                    customText = textOf(msg.getCustomElem().getData());
                }
                // Non-empty custom element data is delivered by the simple listener. Cloud custom
                // data is delivered here when it is empty, and a text element is never used as the
                // body here.
                String body = TextUtils.isEmpty(customText) ? msg.getCloudCustomData() : customText;
                // The log body lists the element type, text, custom and cloud fields, while only
                // body is delivered.
                String bodyForLog = bodyOf(msg);
                logIncoming("advanced", msg.getMsgID(), msg.getGroupID(), msg.getSender(), bodyForLog);
                if (TextUtils.isEmpty(customText)) {
                    deliver(msg.getGroupID(), body);
                }
            }
        };
        // The simple listener is added on V2TIMManager and the advanced one on the message
        // manager, matching the removal calls in stopListen.
        V2TIMManager.getInstance().addSimpleMsgListener(sSimpleListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(sAdvancedListener);
        L.e(TAG, "开始监听群消息 group=" + groupId + " " + loginState());
    }

    /** 停掉群消息监听并清空监听群号。 */
    private static void stopListen() {
        if (sSimpleListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(sSimpleListener);
            sSimpleListener = null;
        }
        if (sAdvancedListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(sAdvancedListener);
            sAdvancedListener = null;
        }
        if (!TextUtils.isEmpty(sListenGroupId)) {
            L.e(TAG, "停止监听群消息 group=" + sListenGroupId);
        }
        sListenGroupId = "";
    }

    private static void logIncoming(String source, String msgId, String groupId,
                                    String sender, String body) {
        // A message counts as a possible call signal when its body contains one of these markers.
        // Such a message is still logged when it belongs to another group or no group is being
        // listened to; other foreign messages are not logged.
        boolean maybeSignal = body != null
                && (body.contains("secretLive") || body.contains("exclusiveRoom"));
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(sListenGroupId)
                || !groupId.equals(sListenGroupId)) {
            if (maybeSignal) {
                L.e(TAG, "通话信令未收下 source=" + source + " group=" + groupId
                        + " listenGroup=" + sListenGroupId + " sender=" + sender
                        + " " + loginState() + " body=" + clip(body));
            }
            return;
        }
        L.e(TAG, "收到群消息 source=" + source + " group=" + groupId
                + " sender=" + sender + " msgID=" + msgId + " body=" + clip(body));
    }

    private static String loginState() {
        // The status number is mapped to a readable word only for the log text.
        int status = V2TIMManager.getInstance().getLoginStatus();
        // 1 已登录，2 登录中，其余视为未登录
        String name = status == 1 ? "logined"
                : (status == 2 ? "logining" : "logout");
        return "login=" + name + " uid=" + V2TIMManager.getInstance().getLoginUser();
    }

    private static String senderId(V2TIMGroupMemberInfo sender) {
        return sender == null ? "" : sender.getUserID();
    }

    private static String textOf(byte[] data) {
        // Null and empty arrays both map to "", so callers never need to check for null.
        return data == null || data.length == 0 ? "" : new String(data, StandardCharsets.UTF_8);
    }

    private static String bodyOf(V2TIMMessage msg) {
        String customText = "";
        if (msg.getCustomElem() != null && msg.getCustomElem().getData() != null) {
            customText = textOf(msg.getCustomElem().getData());
        }
        String msgText = msg.getTextElem() != null ? msg.getTextElem().getText() : "";
        return "elem=" + msg.getElemType()
                + " text=" + msgText
                + " custom=" + customText
                + " cloud=" + msg.getCloudCustomData();
    }

    private static String clip(String value) {
        if (value == null) {
            return "";
        }
        // Bodies longer than 800 characters are cut for logging; for example, a 1000-character
        // body logs its first 800 characters followed by "...".
        if (value.length() <= 800) {
            return value;
        }
        return value.substring(0, 800) + "...";
    }

    private static void deliver(String groupId, String text) {
        // A payload is forwarded only when all three checks pass: a group ID is present, it is the
        // listened group, and the text is not empty.
        if (!TextUtils.isEmpty(groupId) && groupId.equals(sListenGroupId) && !TextUtils.isEmpty(text)) {
            ExclusiveVideoCall.onGroupPayload(text);
        }
    }

    private static void dismiss(String groupId) {
        L.e(TAG, "解散群 " + groupId);
        // The dismiss runs without waiting for its result, and the result is only logged, so a
        // failed dismiss leaves no trace in the shared fields.
        V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                L.e(TAG, "解散群成功 " + groupId);
            }

            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "解散群失败 code=" + code + " desc=" + desc + " group=" + groupId);
            }
        });
    }

    private static void quit(String groupId) {
        L.e(TAG, "退出群 " + groupId);
        // Like dismiss, the quit result is only logged and changes no state.
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                L.e(TAG, "退出群成功 " + groupId);
            }

            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "退出群失败 code=" + code + " desc=" + desc + " group=" + groupId);
            }
        });
    }
}
