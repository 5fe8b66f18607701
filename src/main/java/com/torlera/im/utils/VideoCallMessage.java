/*
 * Turns call signaling and custom call-record messages from the Tencent IM SDK into a bubble text,
 * a list label, a peer id and a direction, and after a call ends posts such a record to the event
 * bus. parse tries the SDK signaling info first. Otherwise it reads the custom element's JSON,
 * which may be a local METHOD record, a wrapped payload with actionType and data, or a bare call
 * payload. The signaling routes go through fromSignaling, resultOf and chatText. syncAfterCall
 * dedupes each call, pulls recent C2C history on the main looper, retries once, and lets the
 * caller's side send its own record if nothing parses; markCallStarted sets the start time it
 * snapshots.
 */
package com.torlera.im.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.utils.L;
import com.torlera.im.bean.ImMessageBean;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 视音频通话记录：把通话信令或自定义记录解析成聊天气泡与消息列表的文案。
 */
public final class VideoCallMessage {
    /**
     * Value of the "method" key that marks a record written by sendFallback; parse routes such
     * JSON to fromOwnRecord.
     */
    static final String METHOD = "VideoCall";

    private static final String TAG = "VideoCallMessage";
    private static final String BUSINESS_V2 = "av_call";
    private static final String BUSINESS_V3 = "rtc_call";
    private static final String RESULT_HANGUP = "hangup";
    private static final String RESULT_REJECT = "reject";
    private static final String RESULT_CANCEL = "cancel";
    private static final String RESULT_TIMEOUT = "timeout";
    private static final String RESULT_BUSY = "busy";

    /**
     * Dedupe keys from syncAfterCall; the set is synchronized, and no shown code removes a key, so
     * a repeated key is ignored for the life of the process.
     */
    private static final Set<String> sHandledCallIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Epoch seconds set by markCallStarted; 0 until then, which turns off the history age filter
     * in pullAndShow.
     */
    private static long sCallStartedSec;
    /**
     * Bound to the main looper, so both delayed history pulls are started on the UI thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Can be null for signaling that is not a final result, such as a plain invite; callers check
     * it before showing anything.
     */
    public final String chatText;
    public final String listText;
    public final String peerId;
    /**
     * True when the current user is the inviter or the record's caller.
     */
    public final boolean outgoing;

    private VideoCallMessage(String chatText, String listText, String peerId, boolean outgoing) {
        this.chatText = chatText;
        this.listText = listText;
        this.peerId = peerId;
        this.outgoing = outgoing;
    }

    /** 解析本地自定义通话记录（{@link #METHOD}）或云端信令推送。 */
    public static VideoCallMessage parse(V2TIMMessage message) {
        // Null input gives null, like every other unparsable case, so callers only need one null
        // check.
        if (message == null) {
            return null;
        }
        try {
            V2TIMSignalingInfo signalingInfo = V2TIMManager.getSignalingManager().getSignalingInfo(message);
            // Signaling needs a non-empty data payload; group calls are dropped before any
            // parsing.
            if (signalingInfo != null && !TextUtils.isEmpty(signalingInfo.getData())) {
                if (!TextUtils.isEmpty(signalingInfo.getGroupID())) {
                    return null;
                }
                return fromSignaling(message, signalingInfo.getActionType(), signalingInfo.getInviter(),
                        signalingInfo.getData());
            }

            if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return null;
            }
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem == null || customElem.getData() == null) {
                return null;
            }
            String json = new String(customElem.getData(), StandardCharsets.UTF_8);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            JSONObject root = JSON.parseObject(json);
            if (root == null) {
                return null;
            }
            // Own records are matched before the group check below, so a METHOD record in a group
            // chat still parses.
            if (METHOD.equals(root.getString("method"))) {
                return fromOwnRecord(message, root);
            }
            if (!TextUtils.isEmpty(message.getGroupID())) {
                return null;
            }
            // getIntValue yields 0 when actionType is missing, so this branch needs both a
            // positive action and a data string.
            int actionType = root.getIntValue("actionType");
            String data = root.getString("data");
            if (actionType > 0 && !TextUtils.isEmpty(data)) {
                return fromSignaling(message, actionType, root.getString("inviter"), data);
            }
            // Here the root itself is the call payload, so the whole JSON string is passed as
            // data; since the branch above failed, actionType is usually 0 and becomes 1 (invite).
            if (isCallBusiness(root)) {
                // 没有 actionType 时按邀请处理
                return fromSignaling(message, actionType > 0 ? actionType : 1, root.getString("inviter"),
                        json);
            }
        } catch (Exception e) {
            // Any SDK or JSON failure is logged and falls through to return null.
            L.e(TAG, "解析通话消息失败: " + e.getMessage());
        }
        return null;
    }

    public static void markCallStarted() {
        sCallStartedSec = System.currentTimeMillis() / 1000L;
    }

    /**
     * 通话结束后拉取与对方的近期消息并展示其中的通话记录；
     * 两次都拉取不到时由主叫方本地补发一条可解析的 {@link #METHOD} 记录。
     */
    public static void syncAfterCall(String callId, String peerId, boolean selfIsCaller, String result,
                                     int durationSec, boolean video) {
        if (TextUtils.isEmpty(peerId) || TextUtils.isEmpty(result)) {
            return;
        }
        // Without a call id the key is peer plus result, for example "u42:hangup", so two calls to
        // the same peer with the same result count as one.
        String dedupeKey = TextUtils.isEmpty(callId) ? peerId + ":" + result : callId;
        if (!sHandledCallIds.add(dedupeKey)) {
            return;
        }
        // Snapshot taken now so that a later markCallStarted for a new call does not shift this
        // call's filter.
        long startedSec = sCallStartedSec;
        sHandler.postDelayed(() -> pullAndShow(peerId, selfIsCaller, result, durationSec, video, startedSec,
                0), 800);
    }

    /**
     * attempt 0 is the first pull, 800 ms after syncAfterCall; attempt 1 runs 1200 ms after that.
     * Once attempt 1 is also done, only the caller sends a fallback, so at most one side writes a
     * record.
     */
    private static void pullAndShow(String peerId, boolean selfIsCaller, String result, int durationSec,
                                    boolean video, long startedSec, int attempt) {
        // Reads up to 20 recent one-to-one messages with this peer; a null last message starts
        // from the newest.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peerId, 20, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        if (messages != null) {
                            for (V2TIMMessage message : messages) {
                                if (message == null) {
                                    continue;
                                }
                                // Allows 15 seconds of slack: with startedSec 1000, a message
                                // stamped 984 is skipped (984+15=999<1000), but one stamped 985 is
                                // kept.
                                if (startedSec > 0 && message.getTimestamp() + 15 < startedSec) {
                                    continue;
                                }
                                VideoCallMessage parsed = parse(message);
                                // Only the first message with bubble text is posted; an invite
                                // alone yields null text and the loop goes on.
                                if (parsed != null && !TextUtils.isEmpty(parsed.chatText)) {
                                    EventBus.getDefault().post(toBean(message, parsed));
                                    return;
                                }
                            }
                        }
                        // Both success-without-a-match and errors follow the same retry, then
                        // fallback, path.
                        if (attempt < 1) {
                            sHandler.postDelayed(() -> pullAndShow(peerId, selfIsCaller, result, durationSec, video,
                                    startedSec, attempt + 1), 1200);
                            return;
                        }
                        if (selfIsCaller) {
                            sendFallback(peerId, result, durationSec, video);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        L.e(TAG, "拉取通话记录失败---code-->" + code + "---desc-->" + desc);
                        if (attempt < 1) {
                            sHandler.postDelayed(() -> pullAndShow(peerId, selfIsCaller, result, durationSec, video,
                                    startedSec, attempt + 1), 1200);
                            return;
                        }
                        if (selfIsCaller) {
                            sendFallback(peerId, result, durationSec, video);
                        }
                    }
                });
    }

    private static void sendFallback(String peerId, String result, int durationSec, boolean video) {
        // The current user is stored as caller, so fromOwnRecord marks the record outgoing for
        // this user and incoming for the peer.
        String caller = CommonAppConfig.getInstance().getUid();
        JSONObject record = new JSONObject();
        record.put("method", METHOD);
        record.put("caller", caller);
        record.put("result", result);
        // A negative duration is clamped to 0 before it is stored.
        record.put("duration", Math.max(durationSec, 0));
        record.put("video", video);
        byte[] data = record.toJSONString().getBytes(StandardCharsets.UTF_8);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data);
        // Sent as a C2C message to peerId with no group, normal priority, not restricted to online
        // users, and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, peerId, null,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        // The sent message is parsed back through the same path as received ones,
                        // so both sides get the same bubble text.
                        ImMessageBean bean = toBean(msg, parse(msg));
                        if (bean != null) {
                            // Fills in the peer only when the parsed record and message gave none.
                            if (TextUtils.isEmpty(bean.getCallPeerId())) {
                                bean.setCallPeerId(peerId);
                            }
                            EventBus.getDefault().post(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        L.e(TAG, "发送通话记录失败---code-->" + code + "---desc-->" + desc);
                    }
                });
    }

    /**
     * Builds a text-style bean for the chat list; returns null whenever there is no bubble text,
     * so posting code must check for null.
     */
    public static ImMessageBean toBean(V2TIMMessage message, VideoCallMessage parsed) {
        if (message == null || parsed == null || TextUtils.isEmpty(parsed.chatText)) {
            return null;
        }
        int status;
        // SDK send states map to 1 (sending) and 3 (failed); every other status, including
        // received and sent, maps to 2.
        switch (message.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                status = 1;
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                status = 3;
                break;
            default:
                status = 2;
                break;
        }
        ImMessageBean.TextMsgBean textBean = new ImMessageBean.TextMsgBean(
                message.getMsgID(),
                message.getSender(),
                message.getGroupID(),
                message.getTimestamp(),
                parsed.outgoing);
        textBean.setText(parsed.chatText);
        // 11 is the bean type this code uses for call records.
        ImMessageBean bean = new ImMessageBean(textBean, 11, status);
        String callPeer = parsed.peerId;
        // Falls back to the message's user id when parsing gave no peer.
        bean.setCallPeerId(TextUtils.isEmpty(callPeer) ? message.getUserID() : callPeer);
        return bean;
    }

    public static String listText(boolean video) {
        return video ? "[视频通话]" : "[语音通话]";
    }

    private static VideoCallMessage fromOwnRecord(V2TIMMessage message, JSONObject root) {
        String caller = root.getString("caller");
        String result = root.getString("result");
        int durationSec = root.getIntValue("duration");
        // A record without a "video" key counts as video; only an explicit false makes it voice.
        boolean video = !root.containsKey("video") || root.getBooleanValue("video");
        String selfId = CommonAppConfig.getInstance().getUid();
        // An empty local uid makes every record incoming.
        boolean outgoing = !TextUtils.isEmpty(selfId) && selfId.equals(caller);
        String chatText = chatText(result, outgoing, durationSec);
        // An unknown or missing result makes the whole record unparsable.
        if (TextUtils.isEmpty(chatText)) {
            return null;
        }
        return new VideoCallMessage(chatText, listText(video), message.getUserID(), outgoing);
    }

    private static VideoCallMessage fromSignaling(V2TIMMessage message, int actionType, String inviter, String dataStr) {
        // Throws on a non-JSON string; parse catches that. A payload with another businessID gives
        // null.
        JSONObject data = JSON.parseObject(dataStr);
        if (data == null || !isCallBusiness(data)) {
            return null;
        }

        JSONObject callData = nested(data.get("data"));
        String cmd = callData != null ? callData.getString("cmd") : null;
        // The inviter comes from the signaling field first, then the inner call data, and for an
        // invite action finally the sender.
        if (TextUtils.isEmpty(inviter) && callData != null) {
            inviter = callData.getString("inviter");
        }
        if (TextUtils.isEmpty(inviter) && actionType == 1) {
            inviter = message.getSender();
        }

        String selfId = CommonAppConfig.getInstance().getUid();
        boolean selfIsCaller = !TextUtils.isEmpty(selfId) && selfId.equals(inviter);
        boolean video = isVideo(data, cmd);

        String result = resultOf(actionType, data, callData, cmd);
        int durationSec = durationOf(data);
        // Unlike fromOwnRecord, an empty chatText is still returned here; callers filter on it.
        String chatText = chatText(result, selfIsCaller, durationSec);
        return new VideoCallMessage(chatText, listText(video), message.getUserID(), selfIsCaller);
    }

    static String chatText(String result, boolean selfIsCaller, int durationSec) {
        // Hangup text shows only the duration and is the same for both sides; the other results
        // differ by side.
        if (RESULT_HANGUP.equals(result)) {
            return "通话时长 " + formatDuration(durationSec);
        }
        if (RESULT_REJECT.equals(result)) {
            return selfIsCaller ? "对方已拒绝" : "已拒绝";
        }
        if (RESULT_CANCEL.equals(result)) {
            return selfIsCaller ? "已取消" : "对方已取消";
        }
        if (RESULT_TIMEOUT.equals(result)) {
            return selfIsCaller ? "对方无应答" : "超时无应答";
        }
        if (RESULT_BUSY.equals(result)) {
            return selfIsCaller ? "对方忙线中" : "忙线未接听";
        }
        return null;
    }

    /** actionType：1 邀请，2 取消，4 拒绝，5 超时。 */
    private static String resultOf(int actionType, JSONObject data, JSONObject callData, String cmd) {
        // Cancel and timeout do not depend on the payload; reject turns into busy if any one of
        // three busy markers is present.
        if (actionType == 2) {
            return RESULT_CANCEL;
        }
        if (actionType == 4) {
            if (data.containsKey("line_busy")
                    || "lineBusy".equals(cmd)
                    || (callData != null && "lineBusy".equals(callData.getString("message")))) {
                return RESULT_BUSY;
            }
            return RESULT_REJECT;
        }
        if (actionType == 5) {
            return RESULT_TIMEOUT;
        }
        // Only an invite action can carry a hangup, marked by a "hangup" cmd or a positive
        // call_end; a plain invite gives null.
        if (actionType == 1 && ("hangup".equals(cmd) || data.getIntValue("call_end") > 0)) {
            return RESULT_HANGUP;
        }
        return null;
    }

    /**
     * The call_end value is read as the duration in seconds, clamped to 0; a missing key gives 0.
     */
    private static int durationOf(JSONObject data) {
        if (data != null && data.containsKey("call_end")) {
            return Math.max(data.getIntValue("call_end"), 0);
        }
        return 0;
    }

    /**
     * Example: 3725 s gives 1 h, 2 min, 5 s, shown as "01:02:05"; 65 s gives "01:05".
     */
    private static String formatDuration(int totalSeconds) {
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        int hour = totalSeconds / 3600;
        int min = totalSeconds % 3600 / 60;
        int sec = totalSeconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
        }
        return String.format(Locale.CHINA, "%02d:%02d", min, sec);
    }

    /**
     * The inner data may be an object or a JSON string; an empty string or parse failure gives
     * null, which callers treat as no cmd.
     */
    private static JSONObject nested(Object value) {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            try {
                return JSON.parseObject((String) value);
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * An explicit cmd wins; otherwise only call_type 1 is voice, so a missing call_type (read as
     * 0) counts as video.
     */
    private static boolean isVideo(JSONObject data, String cmd) {
        if ("audioCall".equals(cmd)) {
            return false;
        }
        if ("videoCall".equals(cmd)) {
            return true;
        }
        return data.getIntValue("call_type") != 1;
    }

    private static boolean isCallBusiness(JSONObject data) {
        Object bizRaw = data.get("businessID");
        if (bizRaw == null) {
            return false;
        }
        // String.valueOf lets a numeric businessID match too, so an integer 1 becomes "1".
        String biz = String.valueOf(bizRaw);
        return BUSINESS_V2.equals(biz)
                || BUSINESS_V3.equals(biz)
                || "1".equals(biz)
                || "1.0".equals(biz);
    }

    /**
     * These getters expose the result constants so callers can pass values to syncAfterCall that
     * chatText and the fallback record recognize.
     */
    public static String resultHangup() {
        return RESULT_HANGUP;
    }

    public static String resultReject() {
        return RESULT_REJECT;
    }

    public static String resultCancel() {
        return RESULT_CANCEL;
    }

    public static String resultTimeout() {
        return RESULT_TIMEOUT;
    }

    public static String resultBusy() {
        return RESULT_BUSY;
    }
}
