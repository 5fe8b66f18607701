/*
 * Builds small JSON payloads for invite and custom socket events and passes each one to the shared
 * GlobalSocketManager instance under an event name. Each method checks its required argument
 * first, and logs and returns without sending when it is missing. In the two invite methods, a
 * JSONException while building the payload is logged rather than thrown, so callers get no signal
 * that nothing was sent.
 */
package com.torlera.common.socket;

import android.text.TextUtils;

import com.torlera.common.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket 工具类
 * 提供快捷的消息发送方法
 */
public class SocketUtil {
    private static final String TAG = "SocketUtil";

    /**
     * 发送邀请消息
     * @param type 消息类型
     * @param inviteId 邀请ID
     * @param toUid 接收人UID
     * @param content 邀请内容
     * @param extraData 额外数据
     */
    public static void sendInvite(int type, String inviteId, String toUid, String content, String extraData) {
        if (TextUtils.isEmpty(toUid)) {
            L.e(TAG, "接收人UID为空，无法发送邀请");
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("type", type);
            data.put("invite_id", inviteId);
            data.put("to_uid", toUid);
            // Optional fields are left out of the payload entirely when null or empty, rather than
            // sent as empty strings.
            if (!TextUtils.isEmpty(content)) {
                data.put("content", content);
            }
            if (!TextUtils.isEmpty(extraData)) {
                data.put("extra_data", extraData);
            }
            GlobalSocketManager.getInstance().send("send_invite", data);
        } catch (JSONException e) {
            L.e(TAG, "发送邀请消息失败: " + e.getMessage());
        }
    }

    /**
     * 响应邀请
     * @param inviteId 邀请ID
     * @param accept 是否接受
     */
    public static void respondInvite(String inviteId, boolean accept) {
        if (TextUtils.isEmpty(inviteId)) {
            L.e(TAG, "邀请ID为空，无法响应邀请");
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("invite_id", inviteId);
            // The accept flag is sent as a JSON boolean, not as a string or number.
            data.put("accept", accept);
            GlobalSocketManager.getInstance().send("respond_invite", data);
        } catch (JSONException e) {
            L.e(TAG, "响应邀请失败: " + e.getMessage());
        }
    }

    /**
     * 发送自定义消息
     * @param event 事件名称
     * @param data 消息数据
     */
    public static void sendCustomMessage(String event, JSONObject data) {
        // Unlike the invite methods, the caller's JSONObject is forwarded as given, so its keys
        // are not checked against any format here.
        if (TextUtils.isEmpty(event) || data == null) {
            L.e(TAG, "事件名称或数据为空，无法发送消息");
            return;
        }
        GlobalSocketManager.getInstance().send(event, data);
    }
}
