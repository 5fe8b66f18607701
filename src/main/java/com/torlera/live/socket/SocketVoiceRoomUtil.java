/*
 * Builds voice-room and live-room socket messages as chained SocketSendBean key/value payloads and
 * dispatches them through a SocketClient, a GroupMsgHelper, or both. Every payload names its
 * handler in "_method_". Most use "voiceRoom", where a numeric "action" picks the operation and
 * the other keys carry its arguments. Methods differ in which channels they use and in what order:
 * some send to the socket first, some to the group first, some only to the group, and the crownMsg
 * overload only to the socket. The class holds no state beyond a log tag. Only closeRoom and
 * AnchorLeave catch exceptions; elsewhere a null client, helper or user propagates to the caller.
 */
package com.torlera.live.socket;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.AppConfigKt;
import com.torlera.common.bean.UserBean;
import com.torlera.common.utils.BuglyUtil;
import com.torlera.live.beanv2.AddCoronaMsgBean;
import com.torlera.live.beanv2.AddCoronaResultBean;
import com.torlera.live.beanv2.ImChatContentBean;
import com.torlera.live.beanv2.LegacyAddCorona;
import com.torlera.live.groupmsg.GroupMsgHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SocketVoiceRoomUtil {

    /**
     * Log tag passed to BuglyUtil.log by the catch blocks in closeRoom and AnchorLeave.
     */
    private static String TAG = "SocketVoiceRoomUtil";

    //结束直播
    public static void closeRoom(GroupMsgHelper groupMsgHelper, SocketClient client, String stream, boolean isAnchor) {
        // The try covers both building and sending, so any exception, including a
        // NullPointerException from a null client or helper, is logged and not thrown. If
        // client.send throws, the group message is skipped.
        try {
            SocketSendBean bean = new SocketSendBean()
                    .param("_method_", "closeRoom")
                    .param("type", isAnchor ? 1 : 2)
                    .param("stream", stream)
                    .param("uid", AppConfigKt.getAppConfig().getUid())
                    .param("token", AppConfigKt.getAppConfig().getToken());
            client.send(bean);
            groupMsgHelper.sendMsg(bean);
        } catch (Exception e) {
            BuglyUtil.log(e.getMessage(), TAG);
        }

    }

    /**
     * Same shape and error handling as closeRoom, but the method is "anchorLeave" and "type"
     * carries the boolean itself rather than a number.
     */
    public static void AnchorLeave(GroupMsgHelper groupMsgHelper, SocketClient client, String stream, boolean isLeave) {
        try {
            SocketSendBean bean = new SocketSendBean()
                    .param("_method_", "anchorLeave")
                    .param("type", isLeave)
                    .param("stream", stream)
                    .param("uid", AppConfigKt.getAppConfig().getUid())
                    .param("token", AppConfigKt.getAppConfig().getToken());
            client.send(bean);
            groupMsgHelper.sendMsg(bean);
        } catch (Exception e) {
            BuglyUtil.log(e.getMessage(), TAG);
        }
    }

    /**
     * 向指定用户发送真爱无双上麦申请
     *
     * @param groupMsgHelper
     * @param client
     * @param uid
     */
    public static void sendInviteUpMessage(GroupMsgHelper groupMsgHelper, SocketClient client, String uid) {
        // Only the target's touid is sent here, with no uid or token. The same bean goes to the
        // group first and then the socket, the reverse of closeRoom.
        SocketSendBean socketSendBean = new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 7)
                .param("msgtype", 25)
                .param("touid", uid);

        groupMsgHelper.sendMsg(socketSendBean);
        client.send(socketSendBean);
    }

    /**
     * 向主播发送真爱无双回复信息
     *
     * @param groupMsgHelper
     * @param client
     * @param isAgree        是否同意上麦
     */
    public static void sendInviteRespMessage(GroupMsgHelper groupMsgHelper, SocketClient client, Boolean isAgree) {
        // The current user's own id, name and avatar go into the to* keys, so the receiver learns
        // who answered. State becomes the string "1" for agree and "-1" otherwise. A null isAgree
        // throws when unboxed, before anything is sent.
        UserBean user = CommonAppConfig.getInstance().getUserBean();
        SocketSendBean socketSendBean = new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 8)
                .param("msgtype", 25)
                .param("touid", user.getId())
                .param("toname", user.getUserNiceName())
                .param("avatar", user.getAvatar())
                .param("state", isAgree ? "1" : "-1");

        groupMsgHelper.sendMsg(socketSendBean);
        client.send(socketSendBean);
    }

    /**
     * 申请上麦
     */
    public static void applyMicUp(GroupMsgHelper groupMsgHelper, SocketClient client) {
        // With no group helper the request is silently dropped. The client argument is not used,
        // and the message goes through sendApplyMicUpMsg rather than sendMsg.
        if (groupMsgHelper == null) {
            return;
        }
        UserBean user = AppConfigKt.getAppConfig().getUserBean();
        groupMsgHelper.sendApplyMicUpMsg(new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 1)
                .param("user_nickname", user.getUserNiceName())
                .param("avatar", user.getAvatar())
                .param("garland_url", user.getGarlandUrl())
                .param("id", user.getId()));
    }

    //主播同意用户上麦申请
    public static void handleMicUpApply(GroupMsgHelper groupMsgHelper, SocketClient client, UserBean bean, int index) {
        // Either null guard returns without sending. The message reaches only the group channel,
        // and "position" carries the seat index the caller chose for this user.
        if (groupMsgHelper == null) {
            return;
        }

        if (bean == null) {
            return;
        }
        //发送群消息
        SocketSendBean data = new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 2)
                .param("touid", bean.getId())
                .param("toname", bean.getUserNiceName())
                .param("avatar", bean.getAvatar())
                .param("garland_url", bean.getGarlandUrl())
                .param("position", index);
        groupMsgHelper.sendMsg(data);
    }

    //用户下麦
    public static void userDownMic(GroupMsgHelper groupMsgHelper, SocketClient client, String uid, int micPosition) {

        // Sent only through the group helper. The seat number travels under the key "type", not
        // "position" as in the other seat actions.
        groupMsgHelper.sendMsg(new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 3)
                .param("uid", uid)
                .param("type", micPosition));
    }

    //用户下麦
    public static void userDownMic(GroupMsgHelper groupMsgHelper, String uid, int micPosition, Function0<Unit> success,
                                   Function0<Unit> fail) {

        // Same payload as the overload above, but the success and fail callbacks are handed to
        // sendMsg so the caller can react to the outcome.
        groupMsgHelper.sendMsg(new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 3)
                .param("uid", uid)
                .param("type", micPosition), success, fail);
    }

    /**
     * 麦位练操作
     *
     * @param position 麦位
     * @param status   状态
     */
    public static void controlMicPosition(GroupMsgHelper groupMsgHelper, SocketClient client, String uid, int position, int status) {
        // TextUtils.isEmpty is true for both null and "", so either becomes "0". For example, uid
        // null with position 2 and status 1 sends uid "0", position 2, status 1. Group channel
        // only.
        groupMsgHelper.sendMsg(new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 4)
                .param("uid", TextUtils.isEmpty(uid) ? "0" : uid)
                .param("position", position)
                .param("status", status));
    }

    /**
     * 房管对视频推流位置或状态操作
     * @param position 麦位
     * @param status   状态
     */
    public static void controlVideoPosition(GroupMsgHelper groupMsgHelper, SocketClient client, String uid, int position, int status) {
        // Payload identical to controlMicPosition except for action 13, with the same "0"
        // substitution for an empty uid.
        groupMsgHelper.sendMsg(new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 13)
                .param("uid", TextUtils.isEmpty(uid) ? "0" : uid)
                .param("position", position)
                .param("status", status));
    }


    //用户推流成功通知
    public static void userPushSuccess(GroupMsgHelper groupMsgHelper, SocketClient client, String pullUrl, String stream) {
        // A null client stops the whole call, so the group message is not sent either. The
        // sender's uid comes from CommonAppConfig.
        if (client == null) {
            return;
        }
        SocketSendBean socketSendBean = new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 5)
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("pull", pullUrl)
                .param("pull", pullUrl)
                .param("user_stream", stream);
        groupMsgHelper.sendMsg(socketSendBean);
        client.send(socketSendBean);
    }

    /**
     * 发送表情
     *
     * @param groupMsgHelper
     * @param client
     * @param face
     */
    public static void voiceRoomSendFace(GroupMsgHelper groupMsgHelper, SocketClient client, int face) {
        // Without a client nothing is sent. Otherwise the group helper is called first and must
        // not be null, then the socket.
        if (client == null) {
            return;
        }
        SocketSendBean socketSendBean = new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 6)
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("face", face);
        groupMsgHelper.sendMsg(socketSendBean);
        client.send(socketSendBean);
    }

    /**
     * 发送表情
     *
     * @param groupMsgHelper
     * @param client
     * @param face
     */
    public static void voiceRoomSendFace(GroupMsgHelper groupMsgHelper, SocketClient client, int face, int random) {
        if (client == null) {
            return;
        }
        // Adds a caller-supplied "random" value alongside the face. Unlike the other overload, the
        // group helper is optional here: with a null helper the message still goes out on the
        // socket.
        SocketSendBean socketSendBean = new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 66)
                .param("random", random)
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("face", face);
        if(groupMsgHelper != null) {
            groupMsgHelper.sendMsg(socketSendBean);
        }
        client.send(socketSendBean);
    }

    public static void zoomPlayer(GroupMsgHelper groupMsgHelper, SocketClient client, int ZoomPlayerIndex) {
        if (client == null) {
            return;
        }
        // Socket first, then group. A null helper therefore throws only after the socket send has
        // gone out.
        SocketSendBean socketSendBean = new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 9)
                .param("showIndex", ZoomPlayerIndex)
                .param("uid", CommonAppConfig.getInstance().getUid());
        client.send(socketSendBean);
        groupMsgHelper.sendMsg(socketSendBean);

    }

    //加冕
    public static void addCoronaMsg(GroupMsgHelper groupMsgHelper, AddCoronaResultBean bean, String contentChat, String crownGlobalContent) {
        // Builds a LegacyAddCorona from two parts: a chat entry made from the current user and
        // contentChat, and an AddCoronaMsgBean wrapping the result with the global text attached.
        // The object is sent only through the group helper.
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        LegacyAddCorona addCoronaBean = new LegacyAddCorona();
        addCoronaBean.setChat(ImChatContentBean.fromUser(userBean, contentChat));
        AddCoronaMsgBean msgBean = new AddCoronaMsgBean(bean);
        msgBean.setCrownGlobalContent(crownGlobalContent);
        addCoronaBean.setInfo(msgBean);
        groupMsgHelper.sendMsg(addCoronaBean);

    }

    //加冕
    public static void addCoronaMsg(SocketClient client, AddCoronaResultBean bean, String contentChat) {
        if (client == null) {
            return;
        }
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();

        // With nicknames "A" and "B", angel name "C" and current user nickname "D", contentGlobal
        // is "恭喜A和B加冕成了C" and roomContentGlobal is "恭喜A和B在D的房间加冕成了C". The first goes out under
        // "contentChat"; the second under both "crownGlobalContent" and "global_content".
        String contentGlobal = String.format("恭喜%s和%s加冕成了%s", bean.getUserNickname1(), bean.getUserNickname2(), bean.getAngelName());
        String roomContentGlobal = String.format("恭喜%s和%s在%s的房间加冕成了%s", bean.getUserNickname1(), bean.getUserNickname2(), AppConfigKt.getAppConfig().getUserBean().getUserNiceName(), bean.getAngelName());
        // Serializing and reparsing with fastjson turns the AddCoronaMsgBean into a JSONObject, so
        // "ct" is sent as a nested JSON object.
        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSONString(new AddCoronaMsgBean(bean)));
        client.send(new SocketSendBean()
                .param("_method_", "crownMsg")
                .param("uid", userBean.getId())
                .param("id", userBean.getId())
                .param("userName", userBean.getUserNiceName())
                .param("avatar", userBean.getAvatar())
                .param("garland_url", userBean.getGarlandUrl())
                .param("level", userBean.getLevelAnchor())
                .param("contentChat", contentGlobal)
                .param("crownGlobalContent", roomContentGlobal)
                .param("global_content", roomContentGlobal)
                .param("ct", jsonObject));
    }

    //无畏模式
    public static void changeMusesMode(GroupMsgHelper groupMsgHelper, SocketClient client, Boolean isOpenState) {
        //是否开启无畏模式
        SocketSendBean data = new SocketSendBean()
                .param("_method_", "voiceRoom")
                .param("action", 11)
                .param("uid", CommonAppConfig.getInstance().getUid())
                .param("openState", isOpenState.booleanValue());

        client.send(data);
        groupMsgHelper.sendMsg(data);
    }

    /**
     * Uses method "RefreshCoin" with action 0 and the stream id. There are no null guards, so a
     * null client throws before the group send.
     */
    public static void refreshCoin(GroupMsgHelper groupMsgHelper, SocketClient client, String stream) {
        SocketSendBean data = new SocketSendBean()
                .param("_method_", "RefreshCoin")
                .param("action", 0)
                .param("stream", stream);

        client.send(data);
        groupMsgHelper.sendMsg(data);
    }

}
