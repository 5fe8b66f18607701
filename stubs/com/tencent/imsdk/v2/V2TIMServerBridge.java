// Stand-in only (no such class in the Tencent IM SDK): the side door through which the app-server
// stand-in (standin.server) pushes what the real backend sends through Tencent's IM REST API, and
// through which a test plays the other users. Each post arrives on the main thread, as the SDK's
// callbacks do, as a message from fromUserId, and reaches the listeners the app registered.
//
// Hooks (all public static):
//   postGroupCustomMessage / postGroupTextMessage (groupId, fromUserId, ...)  - a group message
//   postC2CCustomMessage / postC2CTextMessage (toUserId, fromUserId, ...)      - a one-to-one message
//   the text posts also take an optional cloudCustomData (the app reads it from non-custom messages)
//   dismissGroup(groupId, byUserId) - the group's owner dismissed it on another client
//   kickOffline(userId)             - the user signed in elsewhere; the app is logged out
//   reset()                         - forget all groups, messages, read marks, profiles and the login
//   lastGroupMessage(groupId)       - the last message the app sent to the group (what its other members get)
package com.tencent.imsdk.v2;

public final class V2TIMServerBridge {
    private V2TIMServerBridge() {
    }

    public static void postGroupCustomMessage(String groupId, String fromUserId, byte[] data) {
        V2TIMMessage msg = V2TIMManager.customMessage(data);
        msg.groupID = groupId;
        deliver(msg, fromUserId);
    }

    public static void postGroupTextMessage(String groupId, String fromUserId, String text) {
        postGroupTextMessage(groupId, fromUserId, text, null);
    }

    public static void postGroupTextMessage(String groupId, String fromUserId, String text, String cloudCustomData) {
        V2TIMMessage msg = V2TIMManager.textMessage(text);
        msg.groupID = groupId;
        msg.cloudCustomData = cloudCustomData;
        deliver(msg, fromUserId);
    }

    public static void postC2CCustomMessage(String toUserId, String fromUserId, byte[] data) {
        V2TIMMessage msg = V2TIMManager.customMessage(data);
        msg.receiver = toUserId;
        deliver(msg, fromUserId);
    }

    public static void postC2CTextMessage(String toUserId, String fromUserId, String text) {
        postC2CTextMessage(toUserId, fromUserId, text, null);
    }

    public static void postC2CTextMessage(String toUserId, String fromUserId, String text, String cloudCustomData) {
        V2TIMMessage msg = V2TIMManager.textMessage(text);
        msg.receiver = toUserId;
        msg.cloudCustomData = cloudCustomData;
        deliver(msg, fromUserId);
    }

    public static void dismissGroup(String groupId, String byUserId) {
        V2TIMManager.post(() -> V2TIMManager.getInstance().dismissedElsewhere(groupId, byUserId));
    }

    public static void kickOffline(String userId) {
        V2TIMManager.post(() -> V2TIMManager.getInstance().kickOffline(userId));
    }

    public static V2TIMMessage lastGroupMessage(String groupId) {
        synchronized (V2TIMManager.getInstance()) {
            return V2TIMManager.getInstance().lastGroupSent.get(groupId);
        }
    }

    public static void reset() {
        V2TIMManager.getInstance().reset();
    }

    private static void deliver(V2TIMMessage msg, String fromUserId) {
        msg.sender = fromUserId;
        if (msg.groupID == null && msg.receiver == null) return;
        V2TIMManager.post(() -> V2TIMManager.getInstance().receive(msg));
    }
}
