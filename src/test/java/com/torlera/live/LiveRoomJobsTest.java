package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.utils.LiveMiniWindowHelper;
import com.torlera.livex.activity.MultiRoomAudienceActivity;
import com.torlera.trtc.TRTCManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * Audience-side jobs of the rooms, each entered through the room check, with the server and
 * IM/TRTC stand-ins behind.
 */
public class LiveRoomJobsTest extends LiveTestBase {

    static final String VIDEO_ANCHOR = "10001", VOICE_ANCHOR = "10002";

    @After
    public void leaveRooms() {
        leave();
    }

    /** The room's IM channel and push dispatcher: a viewer entering (SystemNot 4) and a gift (SendGift) the server pushes change the count and the chat. */
    @Test
    public void pushedEnterAndGiftShowInTheRoom() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        String[] fan = LiveRoomsTest.other("13800000004");
        String stream = room.getStream();
        callAs(fan, "Live.enterRoom", "liveuid", VIDEO_ANCHOR, "stream", stream);
        callAs(fan, "Live.sendEnterRoomMsg", "liveuid", VIDEO_ANCHOR, "stream", stream);
        callAs(fan, "Gift.sendGift", "liveuid", VIDEO_ANCHOR, "stream", stream, "touids", VIDEO_ANCHOR, "giftid", "1", "giftcount", "1", "ispack", "0");
        waitFor(() -> chatShows(room, "送给小雨 1个玫瑰"));
        assertTrue(LiveRoomsTest.shows(room.getWindow().getDecorView(), "星星 → 小雨 玫瑰 x1"));
        assertEquals(LiveRoomsTest.call("Live.getLiveInfo", "liveuid", VIDEO_ANCHOR).getJSONArray("info").getJSONObject(0).getString("nums"),
                LiveRoomsTest.text(room, R.id.tv_user_num));
        callAs(fan, "Live.quitRoom", "liveuid", VIDEO_ANCHOR, "stream", stream);
    }

    /** Seat: a viewer applies for seat 2, the anchor agrees (server, then its IM voiceRoom action 2); the viewer is up and pushing, mutes its mic from the bottom bar, then goes down. */
    @Test
    public void viewerGoesUpMutesAndGoesDown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        goUp(room, me);
        assertTrue(seats().contains("\"uid\":\"" + me + "\""));
        assertFalse(TRTCManager.isLocalAudioMuted());
        room.findViewById(R.id.btn_mic).performClick();
        assertTrue(TRTCManager.isLocalAudioMuted());
        room.onBackPressed(); // on a seat: minimise or leave
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("com.torlera.main.activity.MainActivity", nextStarted(room).getComponent().getClassName());
        assertTrue(LiveMiniWindowHelper.isAudienceMini() && !room.isFinishing());
        LiveMiniWindowHelper.deactivate();
        room.clickVoiceUpMic(2);
        waitFor(() -> !room.isSelfChatRoomUpMic() && !seats().contains(me) ? true : null);
    }

    /** Video link-mic: refused (ConnectVideo 3), the viewer's next tap applies again; accepted (2), a tap hangs up; once the anchor hangs up (6), a tap applies again. */
    @Test
    public void viewerAppliesForLinkMicAgainAfterARefusalAndHangsUpOnceAccepted() throws Exception {
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        java.util.List<Integer> sent = new java.util.ArrayList<>();
        java.lang.reflect.Field presenter = com.torlera.live.activityv2.LiveActivityV2.class.getDeclaredField("mLiveLinkMicPresenter");
        presenter.setAccessible(true);
        ((com.torlera.live.presenter.LiveLinkMicPresenter) presenter.get(room)).setSocketClient(new com.torlera.live.socket.SocketClient(null, room) {
            @Override
            public void send(com.torlera.live.socket.SocketSendBean bean) {
                sent.add(bean.getMsg0().getIntValue("action"));
            }
        });
        room.onClick(2015);
        socketPush(room, "\"_method_\":\"ConnectVideo\",\"action\":3,\"touid\":\"" + me + "\"");
        room.onClick(2015);
        assertEquals(java.util.List.of(1, 1), sent);
        socketPush(room, "\"_method_\":\"ConnectVideo\",\"action\":2,\"touid\":\"" + me + "\",\"lianMaiCount\":1");
        room.onClick(2015);
        assertEquals("已断开连麦", ShadowToast.getTextOfLatestToast());
        socketPush(room, "\"_method_\":\"ConnectVideo\",\"action\":2,\"touid\":\"" + me + "\",\"lianMaiCount\":1");
        socketPush(room, "\"_method_\":\"ConnectVideo\",\"action\":6,\"touid\":\"" + me + "\",\"uname\":\"小雨\"");
        room.onClick(2015);
        assertEquals(java.util.List.of(1, 1, 5, 1), sent);
    }

    /** The voice-room viewer applies for seat 2 and the anchor agrees (server, then its IM voiceRoom action 2); the viewer is up. */
    static void goUp(LiveAudienceActivityV2 room, String me) {
        room.clickVoiceUpMic(2);
        DialogFragment apply = shown(room, "AudienceApplyUpFragment");
        apply.getDialog().findViewById(R.id.btn_apply).performClick();
        waitFor(() -> apply.isAdded() ? null : true);
        String[] anchor = LiveRoomsTest.other("13800000002");
        int position = callAs(anchor, "Linkmic.handleVoiceMicApply", "stream", room.getStream(), "touid", me)
                .getJSONArray("info").getJSONObject(0).getIntValue("position");
        push(VOICE_ANCHOR, VOICE_ANCHOR, "voiceRoom", 2, "{\"touid\":\"" + me + "\",\"toname\":\"me\",\"avatar\":\"\",\"position\":" + position + "}");
        waitFor(() -> room.isSelfChatRoomUpMic() ? true : null);
    }

    /** A room message in the room's IM group, as a client of the room sends it. */
    static void push(String liveUid, String from, String method, int action, String info) {
        V2TIMServerBridge.postGroupCustomMessage("group_" + liveUid, from, ("{\"method\":\"" + method + "\",\"action\":" + action
                + ",\"msgtype\":\"0\",\"uid\":\"" + from + "\",\"info\":" + info + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** A room admin minimises the video seat room; once the system ends the room behind the home screen, the kept room IM still agrees a viewer's seat application. */
    @Test
    public void minimisedAdminStillAgreesSeatApplications() {
        String[] anchor = LiveRoomsTest.other("13800000010"), guest = LiveRoomsTest.other(newPhone());
        String me = signIn(newPhone());
        callAs(anchor, "Live.setAdmin", "liveuid", AUCTION_ROOM, "touid", me);
        try {
            LiveAudienceActivityV2 room = enter(AUCTION_ROOM);
            room.onBackPressed();
            shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // minimise
            leave();
            callAs(guest, "Linkmic.applyVoiceLiveMic", "stream", LiveRoomsTest.streamOf(AUCTION_ROOM), "position", "5");
            push(AUCTION_ROOM, guest[0], "voiceRoom", 1, "{\"id\":\"" + guest[0] + "\",\"user_nickname\":\"客人\",\"avatar\":\"\"}");
            waitFor(() -> LiveRoomsTest.call("Linkmic.getUserMicList", "liveuid", AUCTION_ROOM).toJSONString().contains("\"uid\":\"" + guest[0] + "\"") ? true : null);
        } finally {
            LiveMiniWindowHelper.deactivate();
            com.torlera.live.utils.LiveMiniRoomImKeeper.releaseAdopted();
            callAs(guest, "Linkmic.userDownVoiceMic", "liveuid", AUCTION_ROOM);
            callAs(anchor, "Live.setAdmin", "liveuid", AUCTION_ROOM, "touid", me);
        }
    }

    /** A room whose activity ended (as the system ends one in the background) hears its IM group no more: a chat line pushed there adds nothing to its chat. */
    @Test
    public void endedRoomNoLongerHearsItsGroup() {
        signIn(newPhone());
        androidx.recyclerview.widget.RecyclerView chat = enter(VIDEO_ANCHOR).findViewById(R.id.chat_recyclerView);
        leave();
        int lines = chat.getAdapter().getItemCount();
        V2TIMServerBridge.postGroupCustomMessage("group_" + VIDEO_ANCHOR, "10004",
                "{\"chat\":{\"id\":\"10004\",\"userName\":\"星星\",\"contentChat\":\"还在吗\"}}".getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < 50; i++) {
            LiveRoomsTest.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertEquals(lines, chat.getAdapter().getItemCount());
    }

    static final String AUCTION_ROOM = "10010";

    /** Whether a view of that id under the view is shown. */
    static boolean visibleIn(android.view.View v, int id) {
        if (v.getId() == id && v.getVisibility() == android.view.View.VISIBLE) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (visibleIn(((android.view.ViewGroup) v).getChildAt(i), id)) return true;
        }
        return false;
    }

    /** The auction room as the room check opens it: the running auction in its box and on the auctioned seat; the auction button lists what the anchor auctions; a bid, the end and a new start come through the room's Auction pushes. */
    @Test
    public void auctionRoomShowsTheAuctionAndFollowsIt() {
        signIn(newPhone());
        MultiRoomAudienceActivity room = enterMultiRoom(AUCTION_ROOM);
        waitFor(() -> "陪玩一小时".equals(LiveRoomsTest.text(room, R.id.tv_content)) ? true : null);
        assertEquals("暂无老板", LiveRoomsTest.text(room, R.id.tv_name));
        assertEquals("100", LiveRoomsTest.text(room, R.id.tv_current_price));
        assertEquals("7", LiveRoomsTest.text(room, R.id.tv_time));
        waitFor(() -> room.getLiveChatRoomLinkMicViewHolder() != null && visibleIn(room.getLiveChatRoomLinkMicViewHolder().getContentView(), R.id.auction_user) ? true : null);
        room.findViewById(R.id.btn_auction).performClick();
        android.view.View tags = waitFor(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.flowlayout));
        assertTrue(LiveRoomsTest.shows(tags, "陪玩一小时") && LiveRoomsTest.shows(tags, "连麦一天") && LiveRoomsTest.shows(tags, "专属称号"));
        String[] bidder = LiveRoomsTest.other("13800000012"), anchor = LiveRoomsTest.other("13800000010");
        callAs(bidder, "Auction.bid", "liveuid", AUCTION_ROOM, "bid_price", "120");
        waitFor(() -> "120".equals(LiveRoomsTest.text(room, R.id.tv_current_price)) && "小开".equals(LiveRoomsTest.text(room, R.id.tv_name)) ? true : null);
        callAs(anchor, "Auction.endAuction", "liveuid", AUCTION_ROOM);
        waitFor(() -> room.findViewById(R.id.rl_auction).getVisibility() == android.view.View.GONE ? true : null);
        assertFalse(room.findViewById(R.id.tv_content).isShown() || room.findViewById(R.id.tv_name).isShown());
        waitFor(() -> visibleIn(room.getLiveChatRoomLinkMicViewHolder().getContentView(), R.id.auction_user) ? null : true);
        callAs(anchor, "Auction.startAuction", "liveuid", AUCTION_ROOM, "content_id", "1", "target_uid", "10011", "duration_days", "7",
                "start_price", "100", "step_price", "10");
        waitFor(() -> room.findViewById(R.id.rl_auction).getVisibility() == android.view.View.VISIBLE && "100".equals(LiveRoomsTest.text(room, R.id.tv_current_price))
                && "暂无老板".equals(LiveRoomsTest.text(room, R.id.tv_name)) ? true : null);
    }

    /** The Auction pushes in the video room that builds room 80 itself: a bid, the end and a new start show in its auction box; the start marks the auctioned seat. */
    @Test
    public void auctionPushesShowInTheVideoRoom() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(AUCTION_ROOM);
        waitFor(() -> { // the seats show their users a moment after the enter answer
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return room.checkVoiceRoomUserUpMic("10011");
        });
        android.view.View box = room.findViewById(R.id.rl_auction);
        assertFalse(room.findViewById(R.id.tv_content).isShown()); // no auction shown yet: no placeholder texts
        String[] bidder = LiveRoomsTest.other("13800000012"), anchor = LiveRoomsTest.other("13800000010");
        callAs(bidder, "Auction.bid", "liveuid", AUCTION_ROOM, "bid_price", "120");
        waitFor(() -> box.isShown() && "120".equals(LiveRoomsTest.text(room, R.id.tv_current_price)) && "小开".equals(LiveRoomsTest.text(room, R.id.tv_name)) ? true : null);
        callAs(anchor, "Auction.endAuction", "liveuid", AUCTION_ROOM);
        waitFor(() -> box.getVisibility() == android.view.View.GONE ? true : null);
        assertFalse(room.findViewById(R.id.tv_current_price).isShown());
        assertFalse(visibleIn(room.getLiveChatRoomLinkMicViewHolder().getContentView(), R.id.auction_user));
        callAs(anchor, "Auction.startAuction", "liveuid", AUCTION_ROOM, "content_id", "1", "target_uid", "10011", "duration_days", "7",
                "start_price", "100", "step_price", "10");
        waitFor(() -> box.isShown() && "陪玩一小时".equals(LiveRoomsTest.text(room, R.id.tv_content)) && "暂无老板".equals(LiveRoomsTest.text(room, R.id.tv_name))
                && visibleIn(room.getLiveChatRoomLinkMicViewHolder().getContentView(), R.id.auction_user) ? true : null);
        assertEquals("100", LiveRoomsTest.text(room, R.id.tv_start_price));
    }

    /** A seat user's client tells the room it is away for a while (anchorLeave): its seat shows it. */
    @Test
    public void seatUserAwayShowsOnItsSeat() {
        signIn(newPhone());
        MultiRoomAudienceActivity room = enterMultiRoom(AUCTION_ROOM);
        com.torlera.live.widget.ChatRoomViewHolder seat = waitFor(() -> {
            if (room.getLiveChatRoomLinkMicViewHolder() == null) return null;
            for (com.torlera.live.widget.ChatRoomViewHolder s : ((com.torlera.live.viewsv2.ChatRoom) room.getLiveChatRoomLinkMicViewHolder()).getPlayerList()) {
                if (s.getUserData() != null && "10011".equals(s.getUserData().getUid())) return s;
            }
            return null;
        });
        android.view.View away = seat.getContentView().findViewById(R.id.anchor_leave);
        assertFalse(away.getVisibility() == android.view.View.VISIBLE);
        push(AUCTION_ROOM, "10011", "anchorLeave", 0, "{\"type\":false,\"uid\":\"10011\"}");
        waitFor(() -> away.getVisibility() == android.view.View.VISIBLE ? true : null);
    }

    static String seats() {
        return LiveRoomsTest.call("Linkmic.getUserMicList", "liveuid", VOICE_ANCHOR).toJSONString();
    }

    /** A new anchor live in a video room through the server alone (as its own phone would); uid and token. */
    static String[] liveElsewhere(String... createParams) {
        String[] a = LiveRoomsTest.other(newPhone());
        String order = callAs(a, "auth.faceAuth", "real_name", "测试", "id_card", "11010119900101123X").getJSONObject("info").getString("order_no");
        callAs(a, "auth.authSuccess", "order_no", order);
        String[] create = new String[createParams.length + 4];
        System.arraycopy(new String[]{"room_type", "1", "title", "别处的直播"}, 0, create, 0, 4);
        System.arraycopy(createParams, 0, create, 4, createParams.length);
        callAs(a, "Live.createRoom", create);
        callAs(a, "Live.changeLive", "status", "1");
        return a;
    }

    /** Watching a PK: the room's anchor accepts another anchor's PK; the viewer's room plays both (the other anchor's video in the right container) and shows the PK bar; the other anchor's avatar switches the viewer to that room in place. */
    @Test
    public void viewerWatchesTheAnchorsPkAndSwitchesRoom() {
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        String[] other = liveElsewhere(), anchor = LiveRoomsTest.other("13800000001");
        callAs(other, "Livepk.setPK", "pkUid", VIDEO_ANCHOR);
        callAs(anchor, "livepk.pkApplyStatus", "pkUid", other[0], "status", "1");
        TextView pkTime = waitFor(() -> room.findViewById(R.id.time) instanceof TextView && room.findViewById(R.id.time).isShown()
                ? (TextView) room.findViewById(R.id.time) : null);
        assertTrue(pkTime.getText().toString().startsWith("PK时间"));
        assertTrue(room.findViewById(R.id.our_rank_group).isShown());
        android.view.ViewGroup right = room.findViewById(R.id.right_container);
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the player's layout retries come 100 ms apart
            return right.getChildAt(0) instanceof com.tencent.rtmp.ui.TXCloudVideoView ? true : null;
        });
        String otherName = callAs(other, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        waitFor(() -> LiveRoomsTest.shows(room.findViewById(R.id.group_pk_follow).getRootView(), otherName) ? true : null);
        // switching in place: the other anchor's avatar takes the viewer into that room, in the same screen
        laterTap();
        room.findViewById(R.id.avatar_pk_follow).performClick();
        waitFor(() -> other[0].equals(room.getLiveUid()) && viewers(other[0]).contains("\"id\":\"" + me + "\"") ? true : null);
        assertFalse(viewers(VIDEO_ANCHOR).contains("\"id\":\"" + me + "\""));
        callAs(anchor, "PK.endPk");
        callAs(other, "Live.stopRoom");
    }

    /** In a PK the other anchor closes its mic (its client's livepk.senMicStatusMsg, the server's micControl): the viewer's PK player shows the mic closed. */
    @Test
    public void pkAnchorsClosedMicShowsOnItsPlayer() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        String[] other = liveElsewhere(), anchor = LiveRoomsTest.other("13800000001");
        callAs(other, "Livepk.setPK", "pkUid", VIDEO_ANCHOR);
        callAs(anchor, "livepk.pkApplyStatus", "pkUid", other[0], "status", "1");
        android.widget.ImageView mic = waitFor(() -> (android.widget.ImageView) room.findViewById(R.id.btn_mic_control));
        try {
            callAs(other, "livepk.senMicStatusMsg", "toUid", VIDEO_ANCHOR, "micState", "1");
            waitFor(() -> shadowOf(mic.getDrawable()).getCreatedFromResId() == R.mipmap.icon_live_mic_close ? true : null);
        } finally {
            callAs(anchor, "PK.endPk");
            callAs(other, "Live.stopRoom");
        }
    }

    /** In a PK a fan's gift in the room to the other anchor shows in the room's chat, as a gift to the room's anchor does. */
    @Test
    public void pkGiftToTheOtherAnchorShowsInTheChat() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        String[] other = liveElsewhere(), anchor = LiveRoomsTest.other("13800000001"), fan = LivePkTest.topUp(LiveRoomsTest.other(newPhone()));
        callAs(other, "Livepk.setPK", "pkUid", VIDEO_ANCHOR);
        callAs(anchor, "livepk.pkApplyStatus", "pkUid", other[0], "status", "1");
        waitFor(() -> room.findViewById(R.id.time) != null && room.findViewById(R.id.time).isShown() ? true : null);
        String otherName = callAs(other, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        try {
            callAs(fan, "Gift.sendGift", "liveuid", VIDEO_ANCHOR, "stream", room.getStream(), "touids", other[0], "giftid", "1", "giftcount", "1", "ispack", "0");
            waitFor(() -> chatShows(room, "送给" + otherName + " 1个玫瑰"));
        } finally {
            callAs(anchor, "PK.endPk");
            callAs(other, "Live.stopRoom");
        }
    }

    /** Leaving: back in a video room (on no seat) leaves on the server and closes the room. */
    @Test
    public void viewerLeavesByBack() {
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        assertTrue(viewers(VIDEO_ANCHOR).contains("\"id\":\"" + me + "\""));
        room.onBackPressed();
        waitFor(() -> room.isFinishing() ? true : null);
        assertFalse(viewers(VIDEO_ANCHOR).contains("\"id\":\"" + me + "\""));
    }

    /** Opening another room while one is open asks to leave it first; on yes the open room is left on the server and closed, and the other one starts. */
    @Test
    public void openingAnotherRoomLeavesTheOpenOne() {
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        String[] other = liveElsewhere();
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        laterTap();
        new com.torlera.main.presenter.CheckLivePresenter(host).watchLive(LiveRoomsTest.call("Live.getLiveInfo", "liveuid", other[0])
                .getJSONArray("info").getJSONObject(0).toJavaObject(com.torlera.common.beanv2.LiveBean.class));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing() ? true : null);
        confirm();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.content.Intent next = nextStarted(host);
        assertEquals(other[0], ((com.torlera.common.beanv2.LiveBean) next.getParcelableExtra("liveBean")).getUid());
        assertTrue(room.isFinishing());
        waitFor(() -> viewers(VIDEO_ANCHOR).contains("\"id\":\"" + me + "\"") ? null : true);
        callAs(other, "Live.stopRoom");
    }

    /** The anchor puts the viewer out (server, then its KickUser push): the viewer's room closes and says why. */
    @Test
    public void kickedViewerIsPutOut() {
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        callAs(LiveRoomsTest.other("13800000001"), "Live.kicking", "liveuid", VIDEO_ANCHOR, "touid", me);
        waitFor(() -> room.isFinishing() ? true : null);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("被踢出房间"));
    }

    static String viewers(String liveUid) {
        return LiveRoomsTest.call("Live.getLiveInfo", "liveuid", liveUid).getJSONArray("info").getJSONObject(0).getString("viewer");
    }

    /** The anchor ends the live: the viewer's room stays open on the end page (StartEndLive) until its back button. */
    @Test
    public void viewerSeesTheLiveEnd() {
        signIn(newPhone());
        String[] other = liveElsewhere();
        LiveAudienceActivityV2 room = enter(other[0]);
        callAs(other, "Live.stopRoom");
        android.view.View end = (android.view.View) waitFor(() -> room.<android.view.View>findViewById(R.id.end_detail_container)).getParent();
        LiveRoomsTest.idle();
        assertFalse(room.isFinishing());
        end.findViewById(R.id.btn_back).performClick();
        assertTrue(room.isFinishing());
    }

    static long coin(String[] user) {
        return callAs(user, "User.getBalance").getJSONArray("info").getJSONObject(0).getLongValue("coin");
    }

    /** A room charged by the minute: each minute watched takes its price from the viewer; a viewer without the coins is told so and pays nothing. */
    @Test
    public void timedRoomChargesEachMinute() {
        String[] anchor = liveElsewhere("type", "3", "type_val", "10");
        String[] fan = {signIn("13800000004"), com.torlera.common.CommonAppConfig.getInstance().getToken()};
        long before = coin(fan);
        enter(anchor[0]);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        waitFor(() -> coin(fan) == before - 10 ? true : null);
        leave();
        String[] poor = {signIn(newPhone()), com.torlera.common.CommonAppConfig.getInstance().getToken()};
        enter(anchor[0]);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        waitFor(() -> "余额不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(0, coin(poor));
        callAs(anchor, "Live.stopRoom");
    }

    /** The anchor invites the viewer into the paid exclusive room (its invitation on the server, its IM secretLive action 1); the price per minute. */
    static long inviteToExclusiveRoom(String[] anchor, String uid) {
        JSONObject invite = callAs(anchor, "SecretLive.sendExclusiveInvite", "touid", uid).getJSONArray("info").getJSONObject(0);
        V2TIMServerBridge.postGroupCustomMessage("group_" + VIDEO_ANCHOR, VIDEO_ANCHOR, ("{\"method\":\"secretLive\",\"action\":1,\"uid\":\"" + VIDEO_ANCHOR
                + "\",\"info\":{\"invitation_id\":\"" + invite.getString("invite_id") + "\",\"liveUid\":\"" + VIDEO_ANCHOR + "\",\"toUid\":\"" + uid
                + "\",\"price\":\"" + invite.getLongValue("price_per_minute") + "\",\"userName\":\"小雨\"}}").getBytes(StandardCharsets.UTF_8));
        return invite.getLongValue("price_per_minute");
    }

    /** The exclusive room: a viewer short of coins is refused at the accept; one with coins is taken in, the room turns exclusive (no screen capture) and the minute is billed. */
    @Test
    public void exclusiveRoomChecksTheBalanceThenBills() {
        String[] anchor = LiveRoomsTest.other("13800000001");
        String poor = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        inviteToExclusiveRoom(anchor, poor);
        shown(room, "ExclusiveRoomInviteDialog").getDialog().findViewById(R.id.btn_accept).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("余额不足") ? true : null);
        leave();
        String[] fan = {signIn("13800000004"), com.torlera.common.CommonAppConfig.getInstance().getToken()};
        long before = coin(fan);
        LiveAudienceActivityV2 paid = enter(VIDEO_ANCHOR);
        long price = inviteToExclusiveRoom(anchor, fan[0]);
        shown(paid, "ExclusiveRoomInviteDialog").getDialog().findViewById(R.id.btn_accept).performClick();
        // the exclusive room runs: its screen may not be captured, and the minute is billed
        waitFor(() -> (paid.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0 ? true : null);
        assertEquals(before - price, coin(fan));
    }
}
