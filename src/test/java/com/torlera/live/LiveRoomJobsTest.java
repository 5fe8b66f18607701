package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.utils.LiveMiniWindowHelper;
import com.torlera.trtc.TRTCManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        LiveRoomsTest.as(fan, "Live.enterRoom", "liveuid", VIDEO_ANCHOR, "stream", stream);
        LiveRoomsTest.as(fan, "Live.sendEnterRoomMsg", "liveuid", VIDEO_ANCHOR, "stream", stream);
        LiveRoomsTest.as(fan, "Gift.sendGift", "liveuid", VIDEO_ANCHOR, "stream", stream, "touids", VIDEO_ANCHOR, "giftid", "1", "giftcount", "1", "ispack", "0");
        waitFor(() -> chatShows(room, "送给小雨 1个玫瑰"));
        assertTrue(LiveRoomsTest.shows(room.getWindow().getDecorView(), "星星 → 小雨 玫瑰 x1"));
        assertEquals(LiveRoomsTest.call("Live.getLiveInfo", "liveuid", VIDEO_ANCHOR).getJSONArray("info").getJSONObject(0).getString("nums"),
                LiveRoomsTest.text(room, R.id.tv_user_num));
        LiveRoomsTest.as(fan, "Live.quitRoom", "liveuid", VIDEO_ANCHOR, "stream", stream);
    }

    /** Seat: a viewer applies for seat 2, the anchor agrees (server, then its IM voiceRoom action 2); the viewer is up and pushing, mutes its mic from the bottom bar, then goes down. */
    @Test
    public void viewerGoesUpMutesAndGoesDown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        room.clickVoiceUpMic(2);
        DialogFragment apply = shown(room, "AudienceApplyUpFragment");
        apply.getDialog().findViewById(R.id.btn_apply).performClick();
        waitFor(() -> apply.isAdded() ? null : true);
        String[] anchor = LiveRoomsTest.other("13800000002");
        int position = LiveRoomsTest.as(anchor, "Linkmic.handleVoiceMicApply", "stream", room.getStream(), "touid", me)
                .getJSONArray("info").getJSONObject(0).getIntValue("position");
        V2TIMServerBridge.postGroupCustomMessage("group_" + VOICE_ANCHOR, VOICE_ANCHOR, ("{\"method\":\"voiceRoom\",\"action\":2,\"msgtype\":\"0\",\"uid\":\""
                + VOICE_ANCHOR + "\",\"info\":{\"touid\":\"" + me + "\",\"toname\":\"me\",\"avatar\":\"\",\"position\":" + position + "}}").getBytes(StandardCharsets.UTF_8));
        waitFor(() -> room.isSelfChatRoomUpMic() ? true : null);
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

    static String seats() {
        return LiveRoomsTest.call("Linkmic.getUserMicList", "liveuid", VOICE_ANCHOR).toJSONString();
    }

    /** A new anchor live in a video room through the server alone (as its own phone would); uid and token. */
    static String[] liveElsewhere(String... createParams) {
        String[] a = LiveRoomsTest.other(newPhone());
        String order = LiveRoomsTest.as(a, "auth.faceAuth", "real_name", "测试", "id_card", "11010119900101123X").getJSONObject("info").getString("order_no");
        LiveRoomsTest.as(a, "auth.authSuccess", "order_no", order);
        String[] create = new String[createParams.length + 4];
        System.arraycopy(new String[]{"room_type", "1", "title", "别处的直播"}, 0, create, 0, 4);
        System.arraycopy(createParams, 0, create, 4, createParams.length);
        LiveRoomsTest.as(a, "Live.createRoom", create);
        LiveRoomsTest.as(a, "Live.changeLive", "status", "1");
        return a;
    }

    /** Watching a PK: the room's anchor accepts another anchor's PK; the viewer's room plays both and shows the PK bar; the other anchor's avatar switches the viewer to that room in place. */
    @Test
    public void viewerWatchesTheAnchorsPkAndSwitchesRoom() {
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        String[] other = liveElsewhere(), anchor = LiveRoomsTest.other("13800000001");
        LiveRoomsTest.as(other, "Livepk.setPK", "pkUid", VIDEO_ANCHOR);
        LiveRoomsTest.as(anchor, "livepk.pkApplyStatus", "pkUid", other[0], "status", "1");
        TextView pkTime = waitFor(() -> room.findViewById(R.id.time) instanceof TextView && room.findViewById(R.id.time).isShown()
                ? (TextView) room.findViewById(R.id.time) : null);
        assertTrue(pkTime.getText().toString().startsWith("PK时间"));
        assertTrue(room.findViewById(R.id.our_rank_group).isShown());
        String otherName = LiveRoomsTest.as(other, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        assertTrue(LiveRoomsTest.shows(room.findViewById(R.id.group_pk_follow).getRootView(), otherName));
        // switching in place: the other anchor's avatar takes the viewer into that room, in the same screen
        room.findViewById(R.id.avatar_pk_follow).performClick();
        waitFor(() -> other[0].equals(room.getLiveUid()) && viewers(other[0]).contains("\"id\":\"" + me + "\"") ? true : null);
        assertFalse(viewers(VIDEO_ANCHOR).contains("\"id\":\"" + me + "\""));
        LiveRoomsTest.as(anchor, "PK.endPk");
        LiveRoomsTest.as(other, "Live.stopRoom");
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

    static String viewers(String liveUid) {
        return LiveRoomsTest.call("Live.getLiveInfo", "liveuid", liveUid).getJSONArray("info").getJSONObject(0).getString("viewer");
    }

    /** The anchor ends the live: the viewer's room shows the end page (StartEndLive). */
    @Test
    public void viewerSeesTheLiveEnd() {
        signIn(newPhone());
        String[] other = liveElsewhere();
        LiveAudienceActivityV2 room = enter(other[0]);
        LiveRoomsTest.as(other, "Live.stopRoom");
        waitFor(() -> room.findViewById(R.id.end_detail_container));
    }

    static long coin(String[] user) {
        return LiveRoomsTest.as(user, "User.getBalance").getJSONArray("info").getJSONObject(0).getLongValue("coin");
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
        LiveRoomsTest.as(anchor, "Live.stopRoom");
    }
}
