/*
 * Part of the app server stand-in (the app's backend can't be had): the pushes the real server sends
 * through the IM service's REST API after a call (room messages to the room's IM group, notices to one
 * user), handed to the IM stand-in through V2TIMServerBridge.
 */
package standin.server;

import static standin.server.AppServer.obj;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMServerBridge;

import java.nio.charset.StandardCharsets;

final class Push {
    private Push() {
    }

    /** A push that can't be delivered (no IM session in this process) doesn't fail the call, as on the real server. */
    private static void send(Runnable post) {
        try {
            post.run();
        } catch (RuntimeException | LinkageError e) {
            System.out.println("[standin.server] push not delivered: " + e);
        }
    }

    /** A room message as GroupMsgHelper reads it: {method, action, msgtype, uid, info} in group_<liveUid>. */
    static void room(String liveUid, String fromUid, String method, int action, String msgType, JSONObject info) {
        JSONObject msg = obj("method", method, "action", action, "msgtype", msgType, "uid", fromUid, "info", info);
        group("group_" + liveUid, fromUid, msg);
    }

    /** A custom group message (JSON as given) to any group, e.g. a call's group. */
    static void group(String groupId, String fromUid, JSONObject data) {
        send(() -> V2TIMServerBridge.postGroupCustomMessage(groupId, fromUid, JSON.toJSONString(data).getBytes(StandardCharsets.UTF_8)));
    }

    /** A text message from fromUid to toUid (a greeting). */
    static void c2cText(String toUid, String fromUid, String text) {
        send(() -> V2TIMServerBridge.postC2CTextMessage(toUid, fromUid, text));
    }

    /** A custom one-to-one message (JSON) to toUid, as from fromUid. */
    static void user(String toUid, String fromUid, JSONObject data) {
        send(() -> V2TIMServerBridge.postC2CCustomMessage(toUid, fromUid, JSON.toJSONString(data).getBytes(StandardCharsets.UTF_8)));
    }
}
