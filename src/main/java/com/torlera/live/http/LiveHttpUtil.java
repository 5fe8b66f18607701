/*
 * Wraps each live-room, mic-seat, moderation, gift, song, auction, PK and exclusive-room server
 * call as a static method. Each one builds a POST through req(), chains its form parameters and
 * calls execute. Most methods pass the caller's HttpCallback straight through. zoomChatPlayer,
 * checkOwnMicStatus, handleVoiceMicApply and getCoronaList instead adapt the reply into a
 * BeanCallback, reading info[0] with first() or parsing the whole info array. The class keeps no
 * state between calls. The shared HttpClient instance carries every request, and cancel() stops
 * them by the tag given at build time.
 */
package com.torlera.live.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.http.BeanCallback;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.http.HttpClient;
import com.torlera.common.http.HttpObjCallback;
import com.torlera.common.http.IHttpRequest;
import com.torlera.live.beanv2.CheckLiveBean;
import com.torlera.live.beanv2.CoronaBean;

import java.util.Arrays;
import java.util.List;

/**
 * Live-room server calls. The tag of each request is the method name, which cancel() takes.
 * Open, as LiveHttpUtilX extends it.
 */
public class LiveHttpUtil {

    /**
     * The service string chooses the server method, and the tag is the key that cancel() later
     * matches. A request only goes out once execute is called at the end of the chain.
     */
    private static IHttpRequest req(String service, String tag) {
        return HttpClient.getInstance().post(service, tag);
    }

    /**
     * Only info[0] is read, and any further elements are ignored. A null or empty array gives
     * null, and so does malformed JSON, because the exception is swallowed. Callers therefore
     * cannot tell a bad reply from an empty one.
     */
    private static JSONObject first(String[] info) {
        try {
            return info != null && info.length > 0 ? JSON.parseObject(info[0]) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: [3, 7, 12] becomes "3,7,12". A null list gives a null parameter, and an empty list
     * gives "".
     */
    private static String join(List<Integer> ids) {
        return ids == null ? null : TextUtils.join(",", ids);
    }

    public static void cancel(String tag) {
        // Pass the tag string used when the request was built. For most methods this is the method
        // name, but a few listed below differ.
        HttpClient.getInstance().cancel(tag);
    }

    // ---------------- room ----------------

    public static void checkLive(String liveUid, String stream, HttpCallback callback) {
        req("Live.checkLive", "checkLive").params("liveuid", liveUid).params("stream", stream).execute(callback);
    }

    public static void enterRoom(String liveUid, String stream, HttpCallback callback) {
        CommonAppConfig config = CommonAppConfig.getInstance();
        // The device id and city are read from CommonAppConfig when the call is made, not cached
        // here.
        req("Live.enterRoom", "enterRoom").params("liveuid", liveUid).params("stream", stream)
                .params("mobileid", config.getDeviceId()).params("city", config.getCity()).execute(callback);
    }

    /** The room's viewers again (the top bar refreshes them): info[0] = {userlist, nums}. */
    public static void getUserLists(String liveUid, String stream, HttpCallback callback) {
        req("Live.getUserLists", "getUserLists").params("liveuid", liveUid).params("stream", stream).execute(callback);
    }

    public static void roomCharge(String liveUid, String stream, HttpCallback callback) {
        req("Live.roomCharge", "roomCharge").params("liveuid", liveUid).params("stream", stream).execute(callback);
    }

    public static void sendEnterRoomMsg(String liveUid, String stream, Integer roomType, String title,
                                        HttpCallback callback) {
        // The Integer room_type is boxed, so callers may pass null.
        req("Live.sendEnterRoomMsg", "sendEnterRoomMsg").params("liveuid", liveUid).params("stream", stream)
                .params("room_type", roomType).params("title", title).execute(callback);
    }

    public static void quitRoom(String stream, HttpCallback callback) {
        req("Live.quitRoom", "quitRoom").params("stream", stream).execute(callback);
    }

    public static void exitRoom(String stream) {
        // No callback is given, so the caller gets no reply. The cast picks the HttpCallback
        // overload of execute for the null argument.
        req("Live.exitRoom", "exitRoom").params("stream", stream).execute((HttpCallback) null);
    }

    public static void heartbeat(String stream, HttpCallback callback) {
        req("Live.heartbeat", "heartbeat").params("stream", stream).execute(callback);
    }

    public static void keepAlive(String stream, HttpCallback callback) {
        req("Live.keepAlive", "keepAlive").params("stream", stream).execute(callback);
    }

    public static void getLiveInfo(String liveUid, HttpCallback callback) {
        req("Live.getLiveInfo", "getLiveInfo").params("liveuid", liveUid).execute(callback);
    }

    public static void getHostAttention(String liveUid, HttpCallback callback) {
        req("Live.getHostAttention", "getHostAttention").params("liveuid", liveUid).execute(callback);
    }

    public static void checkContinuousWatch(String liveUid, HttpCallback callback) {
        req("Live.checkContinuousWatch", "checkContinuousWatch").params("liveuid", liveUid).execute(callback);
    }

    public static void getLiveUser(String toUid, String liveUid, HttpCallback callback) {
        req("Live.getLiveUser", "getLiveUser").params("touid", toUid).params("liveuid", liveUid).execute(callback);
    }

    public static void getRoomSettings(String stream, HttpCallback callback) {
        req("Live.getRoomSettings", "getRoomSettings").params("stream", stream).execute(callback);
    }

    public static void setRoomSettings(String stream, int giftId, int price, HttpCallback callback) {
        req("Live.setRoomSettings", "setRoomSettings").params("stream", stream).params("giftid", giftId)
                .params("price", price).execute(callback);
    }

    /**
     * Only onSuccess is overridden, so cb is called from onSuccess alone, and a failed request
     * runs HttpCallback's own onError instead.
     */
    public static void zoomChatPlayer(String stream, int position, BeanCallback<Boolean> cb) {
        req("Live.zoomChatPlayer", "zoomChatPlayer").params("stream", stream).params("position", position)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Turns the result code into a flag, e.g. code 0 gives true, and any other
                        // code gives false along with the server's msg.
                        cb.onResult(code, msg, code == 0);
                    }
                });
    }

    // ---------------- go live ----------------

    public static void getLivePermission(HttpCallback callback) {
        req("Live.getLivePermission", "getLivePermission").execute(callback);
    }

    public static void getBuyLivePermission(int roomType, String durationCode, HttpCallback callback) {
        // The duration code is sent as a string, exactly as given.
        req("Live.getBuyLivePermission", "getBuyLivePermission").params("room_type", roomType)
                .params("duration_code", durationCode).execute(callback);
    }

    public static void getAuthStatus(HttpCallback callback) {
        // The service name "auth.authStatus" differs from the tag, so cancel with "getAuthStatus".
        req("auth.authStatus", "getAuthStatus").execute(callback);
    }

    public static void getLiveSdk(HttpCallback callback) {
        req("Live.getLiveSdk", "getLiveSdk").execute(callback);
    }

    public static void setLinkMicEnable(boolean enable, HttpCallback callback) {
        // The boolean is sent as 1 for enabled and 0 for disabled.
        req("Linkmic.setLinkMicEnable", "setLinkMicEnable").params("status", enable ? 1 : 0).execute(callback);
    }

    // ---------------- mic seats ----------------

    public static void joinMic(String liveUid, String stream, HttpCallback callback) {
        req("Linkmic.joinMic", "joinMic").params("liveuid", liveUid).params("stream", stream).execute(callback);
    }

    public static void applyVoiceLiveMic(String stream, Integer position, HttpCallback callback) {
        // Delegates with a null room type. This two-argument form is the same call without
        // room_type.
        applyVoiceLiveMic(stream, position, null, callback);
    }

    public static void applyVoiceLiveMic(String stream, Integer position, Integer roomType, HttpCallback callback) {
        req("Linkmic.applyVoiceLiveMic", "applyVoiceLiveMic").params("stream", stream).params("position", position)
                .params("room_type", roomType).execute(callback);
    }

    public static void userDownVoiceMic(String stream, HttpCallback callback) {
        req("Linkmic.userDownVoiceMic", "userDownVoiceMic").params("stream", stream).execute(callback);
    }

    public static void getVoiceMicApplyList(String stream, Integer roomType, HttpCallback callback) {
        // The room type is an Integer here, so null is allowed.
        req("Linkmic.getVoiceMicApplyList", "getVoiceMicApplyList").params("stream", stream)
                .params("room_type", roomType).execute(callback);
    }

    public static void getVoiceMicStream(String stream, HttpCallback callback) {
        req("Linkmic.getVoiceMicStream", "getVoiceMicStream").params("stream", stream).execute(callback);
    }

    public static void getVoiceLivePullStreams(String stream, HttpCallback callback) {
        req("Linkmic.getVoiceLivePullStreams", "getVoiceLivePullStreams").params("stream", stream).execute(callback);
    }

    public static void getUserMicList(String uid, String stream, String liveUid, HttpCallback callback) {
        req("Linkmic.getUserMicList", "getUserMicList").params("uid", uid).params("stream", stream)
                .params("liveuid", liveUid).execute(callback);
    }

    public static void getVoiceControlList(String stream, int roomType, HttpCallback callback) {
        // Unlike getVoiceMicApplyList, the room type here is a primitive int, so it always has a
        // value.
        req("Linkmic.getVoiceControlList", "getVoiceControlList").params("stream", stream)
                .params("room_type", roomType).execute(callback);
    }

    /**
     * The room the user's own mic seat is in, as the server knows it (stream, room_type).
     */
    public static void checkOwnMicStatus(BeanCallback<CheckLiveBean> cb) {
        // The reply is adapted for a BeanCallback. Success maps info[0] to a CheckLiveBean, or
        // gives null when first() finds nothing.
        req("Linkmic.checkOwnMicStatus", "checkOwnMicStatus").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                JSONObject obj = first(info);
                cb.onResult(code, msg, obj == null ? null : obj.toJavaObject(CheckLiveBean.class));
            }

            @Override
            public void onError() {
                // A failed request reports code -1 with a null msg and a null bean, so callers
                // should check the code before using the bean.
                cb.onResult(-1, null, null);
            }
        });
    }

    /**
     * Agrees to a user's mic request; cb gets the seat given (info[0].position).
     */
    public static void handleVoiceMicApply(String stream, String uid, BeanCallback<Integer> cb) {
        // The status is fixed at 1, so this method can only agree to a request. Refusing would
        // need a different status value.
        req("Linkmic.handleVoiceMicApply", "handleVoiceMicApply").params("stream", stream).params("touid", uid)
                .params("status", 1).execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        JSONObject obj = first(info);
                        // getInteger returns null when the position key is missing, so cb can
                        // receive a success code with a null seat.
                        cb.onResult(code, msg, obj == null ? null : obj.getInteger("position"));
                    }

                    @Override
                    public void onError() {
                        // A failure is reported the same way as in checkOwnMicStatus: code -1 with
                        // null msg and value.
                        cb.onResult(-1, null, null);
                    }
                });
    }

    public static void getInviteUserList(String stream, String type, int page, int limit, HttpCallback callback) {
        // The page number is sent twice, as both "p" and "page" with the same value, e.g. page 2
        // sends p=2 and page=2.
        req("Linkmic.getInviteUserList", "getInviteUserList").params("stream", stream).params("type", type)
                .params("p", page).params("page", page).params("limit", limit).execute(callback);
    }

    public static void sendInvite(String toUid, String stream, HttpCallback callback) {
        req("Linkmic.sendInvite", "sendInvite").params("touid", toUid).params("stream", stream).execute(callback);
    }

    // ---------------- user card, moderation ----------------

    public static void kicking(String liveUid, String toUid, String stream, HttpCallback callback) {
        // The moderator is identified by liveuid, and the target user by touid.
        req("Live.kicking", "kicking").params("liveuid", liveUid).params("touid", toUid).params("stream", stream)
                .execute(callback);
    }

    public static void setShutUp(String liveUid, String stream, Integer type, String toUid, HttpCallback callback) {
        // The Integer type is boxed and sent as given.
        req("Live.setShutUp", "setShutUp").params("liveuid", liveUid).params("stream", stream).params("type", type)
                .params("touid", toUid).execute(callback);
    }

    /** The anchor's admins: info[0] = {list, nums, total}. */
    public static void getAdminList(String liveUid, HttpCallback callback) {
        req("Live.getAdminList", "getAdminList").params("liveuid", liveUid).execute(callback);
    }

    public static void setAdmin(String liveUid, String toUid, HttpCallback callback) {
        req("Live.setAdmin", "setAdmin").params("liveuid", liveUid).params("touid", toUid).execute(callback);
    }

    /**
     * type 0: close the room, 1: close and ban for the time of timeId, 2: close and ban for good.
     */
    public static void superCloseRoom(String liveUid, int type, String timeId, HttpCallback callback) {
        // time_id is always sent, even for types 0 and 2, which per the method's comment do not
        // use it.
        req("Live.superCloseRoom", "superCloseRoom").params("liveuid", liveUid).params("type", type)
                .params("time_id", timeId).execute(callback);
    }

    public static void superWarning(String liveUid, String toUid, String content, HttpCallback callback) {
        req("Live.superWarning", "superWarning").params("liveuid", liveUid).params("touid", toUid)
                .params("content", content).execute(callback);
    }

    public static void setBlack(String toUid, HttpCallback callback) {
        req("User.setBlack", "setBlack").params("touid", toUid).execute(callback);
    }

    public static void isBlack(String toUid, HttpCallback callback) {
        req("User.isBlack", "isBlack").params("touid", toUid).execute(callback);
    }

    public static void sendFriendGift(String toUid, boolean isPay, HttpCallback callback) {
        // The boolean is sent as is_pay 1 for true and 0 for false.
        req("User.sendFriendGift", "sendFriendGift").params("touid", toUid).params("is_pay", isPay ? 1 : 0)
                .execute(callback);
    }

    public static void getVoiceRoleList(String liveUid, HttpCallback callback) {
        req("Live.getVoiceRoleList", "getVoiceRoleList").params("liveuid", liveUid).execute(callback);
    }

    /**
     * role 1: admin, 2: host.
     */
    public static void setVoiceRole(String liveUid, String uid, int role, HttpCallback callback) {
        // The user id is sent under the key touid.
        req("Live.setVoiceRole", "setVoiceRole").params("liveuid", liveUid).params("touid", uid)
                .params("role", role).execute(callback);
    }

    public static void getVoiceRoomAnnouncement(String liveUid, HttpCallback callback) {
        req("Live.getVoiceRoomAnnouncement", "getVoiceRoomAnnouncement").params("liveuid", liveUid).execute(callback);
    }

    public static void setVoiceRoomAnnouncement(String liveUid, String stream, String announcement,
                                                HttpCallback callback) {
        req("Live.setVoiceRoomAnnouncement", "setVoiceRoomAnnouncement").params("liveuid", liveUid)
                .params("stream", stream).params("announcement", announcement).execute(callback);
    }

    public static void updateVoiceRoomThumb(String liveUid, String thumb, HttpCallback callback) {
        req("Live.updateVoiceRoomThumb", "updateVoiceRoomThumb").params("liveuid", liveUid).params("thumb", thumb)
                .execute(callback);
    }

    // ---------------- gifts, ranks ----------------

    public static void getGiftList(int type, HttpCallback callback) {
        req("Live.getGiftList", "getGiftList").params("type", type).execute(callback);
    }

    /**
     * The last five values are passed on as the callers give them (callers send 0, 0 and null or
     * "0").
     */
    public static void sendGift(String liveUid, String stream, String toUid, int giftId, String count,
                                int isPack, int isSticker, String pkUid, String pkStream, String mark,
                                HttpCallback callback) {
        // The single toUid is sent under the plural key "touids", and the count is sent as a
        // string, e.g. "10".
        req("Live.sendGift", "sendGift").params("liveuid", liveUid).params("stream", stream).params("touids", toUid)
                .params("giftid", giftId).params("giftcount", count).params("ispack", isPack)
                .params("is_sticker", isSticker).params("pkuid", pkUid).params("pkstream", pkStream)
                .params("mark", mark).execute(callback);
    }

    public static void getLiveGiftRecordRanking(String toUid, String stream, HttpCallback callback) {
        req("Live.getLiveGiftRecordRanking", "getLiveGiftRecordRanking").params("touid", toUid)
                .params("stream", stream).execute(callback);
    }

    public static void getLiveRanking(String stream, HttpObjCallback callback) {
        // Takes an HttpObjCallback rather than an HttpCallback, so execute's other overload is
        // used.
        req("Live.getLiveRanking", "getLiveRanking").params("stream", stream).execute(callback);
    }

    /**
     * type 1: contribution board, 2: charm board.
     */
    public static void getDailyGiftRank(int type, HttpObjCallback callback) {
        req("Live.getDailyGiftRank", "getDailyGiftRank").params("type", type).execute(callback);
    }

    public static void getCoronaList(String stream, BeanCallback<List<CoronaBean>> cb) {
        // Only onSuccess is overridden, so cb hears of successful replies only.
        req("Live.getCoronaList", "getCoronaList").params("stream", stream).execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Arrays.toString wraps the info elements in brackets joined by ", ", which makes
                // a JSON array when each element is an object string. For example, {"{…}", "{…}"}
                // becomes "[{…}, {…}]", which parses into two CoronaBean items, and an empty array
                // gives "[]", which parses into an empty list.
                List<CoronaBean> list = JSON.parseArray(Arrays.toString(info), CoronaBean.class);
                cb.onResult(code, msg, list);
            }
        });
    }

    /** The anchor crowns a user of the room's corona ranking: info[0] is the crowning (AddCoronaResultBean). */
    public static void addCorona(String stream, String toUid, HttpCallback callback) {
        req("Live.addCorona", "addCorona").params("stream", stream).params("touid", toUid).execute(callback);
    }

    public static void getRoomGiftFlow(String liveUid, int showId, int startTime, int endTime, int page, int size,
                                       int flowType, HttpCallback callback) {
        // The page goes out as both "p" and "page". Start and end times are int values passed
        // unchanged.
        req("Live.getRoomGiftFlow", "getRoomGiftFlow").params("liveuid", liveUid).params("showid", showId)
                .params("start_time", startTime).params("end_time", endTime).params("p", page).params("page", page)
                .params("limit", size).params("flow_type", flowType).execute(callback);
    }

    public static void getGiftRedRainInfo(String stream, int rainId, HttpCallback callback) {
        // The tag is "giftRedRainInfo", not the method name, so that is the string cancel needs.
        req("Live.getGiftRedRainInfo", "giftRedRainInfo").params("stream", stream).params("rain_id", rainId)
                .execute(callback);
    }

    public static void claimGiftRedRain(String stream, int rainId, HttpCallback callback) {
        // The tag is "giftRedRainClaim", not the method name.
        req("Live.claimGiftRedRain", "giftRedRainClaim").params("stream", stream).params("rain_id", rainId)
                .execute(callback);
    }

    // ---------------- songs ----------------

    public static void singRequest(String stream, String toUid, String giftId, HttpCallback callback) {
        // The gift id is sent as a string here, unlike sendGift's int.
        req("Live.singRequest", "singRequest").params("stream", stream).params("touid", toUid)
                .params("giftid", giftId).execute(callback);
    }

    public static void getQueueList(String stream, HttpCallback callback) {
        req("Live.getQueueList", "getQueueList").params("stream", stream).execute(callback);
    }

    public static void startSinging(String stream, String recordId, HttpCallback callback) {
        // record_id links the start to its queue entry; finishSinging sends the same key.
        req("Live.startSinging", "startSinging").params("stream", stream).params("record_id", recordId)
                .execute(callback);
    }

    public static void finishSinging(String stream, String recordId, HttpCallback callback) {
        req("Live.finishSinging", "finishSinging").params("stream", stream).params("record_id", recordId)
                .execute(callback);
    }

    /**
     * 清空歌单.
     */
    public static void disableFunction(String stream, HttpCallback callback) {
        req("Live.disableFunction", "disableFunction").params("stream", stream).execute(callback);
    }

    // ---------------- auction ----------------

    public static void getAuctionList(String liveUid, HttpCallback callback) {
        // Both auction calls use the Auction service with only the anchor's uid.
        req("Auction.getAuctionList", "getAuctionList").params("liveuid", liveUid).execute(callback);
    }

    public static void getAuctionInfo(String liveUid, HttpCallback callback) {
        req("Auction.getAuctionInfo", "getAuctionInfo").params("liveuid", liveUid).execute(callback);
    }

    // ---------------- PK ----------------

    /**
     * Same service as LiveHttpUtilX.applyPK, with the PK and punish minutes.
     */
    public static void setPk(int time, int punishTime, String pkUid, HttpCallback callback) {
        // The opponent id goes under the camelCase key "pkUid", next to the minutes in time and
        // punish_time.
        req("Livepk.setPK", "setPk").params("pkUid", pkUid).params("time", time).params("punish_time", punishTime)
                .execute(callback);
    }

    public static void startPk(String stream, List<Integer> redTeam, List<Integer> blueTeam, int time,
                               HttpCallback callback) {
        // Each team's ids are joined into one comma-separated string, and a null team is sent as a
        // null parameter.
        req("Livepk.startPk", "startPk").params("stream", stream).params("red_team", join(redTeam))
                .params("blue_team", join(blueTeam)).params("time", time).execute(callback);
    }

    public static void endPk(String stream, HttpCallback callback) {
        // Sent to the "PK" service, while the other PK calls here go to "Livepk".
        req("PK.endPk", "endPk").params("stream", stream).execute(callback);
    }

    public static void getPkData(String stream, HttpCallback callback) {
        req("Livepk.getPkData", "getPkData").params("stream", stream).execute(callback);
    }

    public static void getPkResult(String stream, HttpCallback callback) {
        req("Livepk.getPkResult", "getPkResult").params("stream", stream).execute(callback);
    }

    public static void livePkCheckLive(String applyUid, String applyStream, String selfStream, HttpCallback callback) {
        // The applicant's uid and stream go under pkUid and pkstream, and the caller's own stream
        // under stream.
        req("Livepk.livePkCheckLive", "livePkCheckLive").params("pkUid", applyUid).params("pkstream", applyStream)
                .params("stream", selfStream).execute(callback);
    }

    public static void getAudienceToken(String liveUid, String pkStream, String pkUid, HttpCallback callback) {
        // Sends the anchor's liveuid together with the opponent's pkstream and pkUid.
        req("Livepk.getAudienceToken", "getAudienceToken").params("liveuid", liveUid).params("pkstream", pkStream)
                .params("pkUid", pkUid).execute(callback);
    }

    // ---------------- exclusive room ----------------

    public static void getExclusiveRoomPrice(HttpCallback callback) {
        req("SecretLive.getExclusiveRoomPrice", "getExclusiveRoomPrice").execute(callback);
    }

    public static void setExclusiveRoomPrice(int price, HttpCallback callback) {
        // The price is an int and is sent unchanged.
        req("SecretLive.setExclusiveRoomPrice", "setExclusiveRoomPrice").params("price", price).execute(callback);
    }

    /**
     * status 1: accept, 2: refuse.
     */
    public static void handleExclusiveRoomInvitation(String invitationId, int status, HttpCallback callback) {
        // The invitation id is sent as a string.
        req("SecretLive.handleExclusiveRoomInvitation", "handleExclusiveRoomInvitation")
                .params("invitation_id", invitationId).params("status", status).execute(callback);
    }

    public static void exclusiveRoomHeartbeat(String sessionId, HttpCallback callback) {
        // The tag "exclusiveRoomHeartbeat" is separate from heartbeat()'s tag "heartbeat", so
        // cancelling one tag does not name the other's requests.
        req("SecretLive.heartbeat", "exclusiveRoomHeartbeat").params("session_id", sessionId).execute(callback);
    }

    public static void exclusiveRoomLeaveRoom(String sessionId, HttpCallback callback) {
        // The leave, heartbeat and end calls all key on the same session_id.
        req("SecretLive.exclusiveRoomLeaveRoom", "exclusiveRoomLeaveRoom").params("session_id", sessionId)
                .execute(callback);
    }

    public static void exclusiveEndSession(String sessionId, HttpCallback callback) {
        req("SecretLive.exclusiveEndSession", "exclusiveEndSession").params("session_id", sessionId)
                .execute(callback);
    }
}
