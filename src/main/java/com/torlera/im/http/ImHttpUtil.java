/*
 * Wraps each server call in one static method. Each method builds a POST through the shared
 * HttpClient, adds form parameters and runs it with the caller's callback. Every request carries a
 * tag string, and cancel passes a tag on to HttpClient. The calls cover the mention list, the
 * burn-after-reading picture check, private red packs and transfers, and the exclusive paid video
 * room: price, invite, accept, heartbeat and end.
 */
package com.torlera.im.http;

import com.torlera.common.http.HttpCallback;
import com.torlera.common.http.HttpClient;
import com.torlera.common.http.HttpObjCallback;
import com.torlera.common.http.IHttpRequest;

/**
 * Server calls of private chat: @-messages, red packs, transfers and the paid 1-to-1 video call.
 */
public class ImHttpUtil {

    /**
     * The second argument is the tag that cancel expects, and it is not always the service name.
     * getImAtList is tagged getImAtLists, and the service SecretLive.heartbeat is tagged
     * exclusiveHeartbeat.
     */
    private static IHttpRequest req(String service, String tag) {
        return HttpClient.getInstance().post(service, tag);
    }

    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    public static void getImAtList(int p, HttpCallback callback) {
        // The page number goes out under both p and page with the same value. For example, p=2
        // sends p=2 and page=2.
        req("Im.getImAtList", "getImAtLists").params("p", p).params("page", p).execute(callback);
    }

    /**
     * Only the receiver's uid is sent. The answer arrives through an HttpObjCallback, unlike the
     * HttpCallback the other calls use.
     */
    public static void canSendBurnAfterReadImage(String toUid, HttpObjCallback callback) {
        req("Im.canSendBurnAfterReadImage", "canSendBurnAfterReadImage").params("touid", toUid).execute(callback);
    }

    public static void sendPrivateRedPack(String toUid, String coin, String title, HttpCallback callback) {
        req("Im.sendPrivateRedPack", "sendPrivateRedPack").params("touid", toUid).params("coin", coin)
                .params("title", title).execute(callback);
    }

    public static void getPrivateRedPackStatus(String toUid, HttpCallback callback) {
        req("Im.getPrivateRedPackStatus", "getPrivateRedPackStatus").params("touid", toUid).execute(callback);
    }

    /**
     * The red pack is addressed by its numeric id, not by a user.
     */
    public static void robPrivateRedPack(int redPackId, HttpCallback callback) {
        req("Im.robPrivateRedPack", "robPrivateRedPack").params("redpack_id", redPackId).execute(callback);
    }

    public static void sendPrivateTransfer(String toUid, String coin, HttpCallback callback) {
        req("Im.sendPrivateTransfer", "sendPrivateTransfer").params("touid", toUid).params("coin", coin)
                .execute(callback);
    }

    /**
     * Unlike sendPrivateTransfer, the receiver is named by user_code rather than by uid. coin is
     * sent as the string the caller passes.
     */
    public static void sendTransferByUserCode(String toUserCode, String coin, HttpCallback callback) {
        req("Im.sendTransferByUserCode", "sendTransferByUserCode").params("user_code", toUserCode)
                .params("coin", coin).execute(callback);
    }

    /**
     * Pages like getImAtList, with p and page both set to the same number, plus limit rows per
     * page. user_code is passed along with them.
     */
    public static void getTransferList(int p, int limit, String toUserCode, HttpCallback callback) {
        req("Im.getTransferList", "getTransferList").params("p", p).params("page", p).params("limit", limit)
                .params("user_code", toUserCode).execute(callback);
    }

    public static void getExclusiveRoomPrice(HttpCallback callback) {
        req("SecretLive.getExclusiveRoomPrice", "getExclusiveRoomPrice").execute(callback);
    }

    /**
     * The price is sent as an int.
     */
    public static void setExclusiveRoomPrice(int price, HttpCallback callback) {
        req("SecretLive.setExclusiveRoomPrice", "setExclusiveRoomPrice").params("price", price).execute(callback);
    }

    public static void sendExclusiveInvite(String toUid, HttpCallback callback) {
        req("SecretLive.sendExclusiveInvite", "sendExclusiveInvite").params("touid", toUid).execute(callback);
    }

    public static void acceptExclusiveInvite(String inviteId, HttpCallback callback) {
        req("SecretLive.acceptExclusiveInvite", "acceptExclusiveInvite").params("invite_id", inviteId)
                .execute(callback);
    }

    /**
     * Heartbeat and end both address a session by the session_id string the caller holds.
     */
    public static void exclusiveHeartbeat(String sessionId, HttpCallback callback) {
        req("SecretLive.heartbeat", "exclusiveHeartbeat").params("session_id", sessionId).execute(callback);
    }

    public static void exclusiveEndSession(String sessionId, HttpCallback callback) {
        req("SecretLive.exclusiveEndSession", "exclusiveEndSession").params("session_id", sessionId)
                .execute(callback);
    }
}
