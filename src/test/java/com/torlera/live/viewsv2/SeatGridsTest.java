package com.torlera.live.viewsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.livex.activity.MultiRoomAudienceActivity;
import com.torlera.trtc.TRTCManager;
import com.torlera.main.presenter.CheckLivePresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The multi-person room's audience screen as the room check opens it: the seat grid from the
 * server's mic list, the PK bar from the room's PK data. Seeded: 10002 (阿杰) is live in the
 * 9-seat voice room (room type 3); 10004 is 星星.
 */
public class SeatGridsTest extends AppTestBase {

    static final String VOICE_ANCHOR = "10002";

    /** Signs the phone's user in on the server only (another party); uid and token. */
    static String[] other(String phone) {
        call("Login.getCode", "mobile", phone);
        JSONObject info = call("Login.registerLogin", "mobile", phone, "code", standin.server.Store.smsCode(phone))
                .getJSONArray("info").getJSONObject(0);
        return new String[]{info.getString("id"), info.getString("token")};
    }

    /** Whether a shown text view under the view reads the text. */
    static boolean shows(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(s);
        if (!(v instanceof ViewGroup)) return false;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (shows(g.getChildAt(i), s)) return true;
        }
        return false;
    }

    /** Enters the anchor's room the way the home list does (the room check), as the signed-in user. */
    static MultiRoomAudienceActivity enter(String liveUid) {
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        LiveBean bean = call("Live.getLiveInfo", "liveuid", liveUid).getJSONArray("info").getJSONObject(0).toJavaObject(LiveBean.class);
        new CheckLivePresenter(host).watchLive(bean, "", 0);
        sRoom = Robolectric.buildActivity(MultiRoomAudienceActivity.class, nextStarted(host)).setup();
        return sRoom.get();
    }

    static org.robolectric.android.controller.ActivityController<MultiRoomAudienceActivity> sRoom;

    /** The viewer leaves the room, so that no room is left open for the next entry. */
    @org.junit.After
    public void leaveRoom() {
        if (sRoom != null) sRoom.pause().stop().destroy();
        sRoom = null;
    }

    static View grid(MultiRoomAudienceActivity a) {
        return waitFor(() -> a.getLiveChatRoomLinkMicViewHolder() == null ? null : a.getLiveChatRoomLinkMicViewHolder().getContentView());
    }

    /** The voice room's grid shows the anchor on seat 1 and the user the server has on a seat. */
    @Test
    public void voiceRoomGridShowsTheSeatsOfTheServersMicList() {
        String[] star = other("13800000004");
        call("Linkmic.joinMic", "uid", star[0], "token", star[1], "liveuid", VOICE_ANCHOR, "position", "3");
        signIn("13800000003");
        MultiRoomAudienceActivity a = enter(VOICE_ANCHOR);
        View grid = grid(a);
        assertTrue(grid instanceof ViewGroup);
        waitFor(() -> shows(grid, "阿杰") && shows(grid, "星星") ? true : null);
    }

    /** A free seat of the grid (not the anchor's), from the last. */
    static int freeSeat(ChatRoom room) {
        for (int i = room.getPlayerList().size() - 1; i > 0; i--) {
            if (room.getUserBean(i) != null && room.getUserBean(i).isEmpty()) return i;
        }
        throw new AssertionError("no free seat");
    }

    /**
     * A viewer taps a free seat and applies; the anchor agrees: the seat shows the viewer, whose
     * microphone now goes out.
     */
    @Test
    public void viewerGoesUpOnAFreeSeatAndTheSeatShowsIt() {
        String me = signIn("137" + (10000000 + (System.nanoTime() / 1000) % 89999999));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MultiRoomAudienceActivity a = enter(VOICE_ANCHOR);
        View grid = grid(a);
        waitFor(() -> shows(grid, "阿杰") ? true : null);
        ChatRoom room = (ChatRoom) a.getLiveChatRoomLinkMicViewHolder();
        int seat = freeSeat(room);
        room.getPlayerList().get(seat).getContentView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogFragment apply = waitFor(() -> (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AudienceApplyUpFragment"));
        apply.getDialog().findViewById(com.torlera.live.R.id.btn_apply).performClick();
        waitFor(() -> apply.isAdded() ? null : true);

        assertEquals(seat, agree(a, me));
        View seatView = room.getPlayerList().get(seat).getContentView();
        waitFor(() -> shows(seatView, "用户" + me) ? true : null);
        waitFor(() -> TRTCManager.isMicPublisherActive() ? true : null);
        call("Linkmic.userDownVoiceMic", "uid", me, "token", CommonAppConfig.getInstance().getToken(), "liveuid", VOICE_ANCHOR);

        // Another viewer seated the same way shows on its seat too.
        String[] next = other("137" + (10000000 + (System.nanoTime() / 1000) % 89999999));
        call("Linkmic.applyVoiceLiveMic", "uid", next[0], "token", next[1], "stream", a.getStream(), "position", "0");
        View nextSeat = room.getPlayerList().get(agree(a, next[0])).getContentView();
        waitFor(() -> shows(nextSeat, "用户" + next[0]) ? true : null);
        call("Linkmic.userDownVoiceMic", "uid", next[0], "token", next[1], "liveuid", VOICE_ANCHOR);
    }

    /**
     * The anchor agrees to uid's seat application, and its client tells the room (voiceRoom
     * action 2, as SocketVoiceRoomUtil.handleMicUpApply sends it); the seat.
     */
    static int agree(MultiRoomAudienceActivity a, String uid) {
        String[] anchor = other("13800000002");
        int position = call("Linkmic.handleVoiceMicApply", "uid", anchor[0], "token", anchor[1], "stream", a.getStream(), "touid", uid)
                .getJSONArray("info").getJSONObject(0).getIntValue("position");
        V2TIMServerBridge.postGroupCustomMessage("group_" + VOICE_ANCHOR, VOICE_ANCHOR, ("{\"method\":\"voiceRoom\",\"action\":2,\"info\":"
                + "{\"_method_\":\"voiceRoom\",\"action\":2,\"touid\":\"" + uid + "\",\"toname\":\"用户" + uid
                + "\",\"avatar\":\"\",\"garland_url\":\"\",\"position\":" + position + "}}").getBytes(StandardCharsets.UTF_8));
        return position;
    }

    /** A team PK in the voice room: the audience's PK bar shows the gifts to each team as its score. */
    @Test
    public void pkBarShowsTheTeamsScores() {
        String[] anchor = other("13800000002"), star = other("13800000004"), fan = other("13800000001");
        call("Linkmic.joinMic", "uid", star[0], "token", star[1], "liveuid", VOICE_ANCHOR, "position", "2");
        call("Livepk.startPk", "uid", anchor[0], "token", anchor[1], "liveuid", VOICE_ANCHOR, "red_team", star[0], "blue_team", "", "time", "5");
        call("Gift.sendGift", "uid", fan[0], "token", fan[1], "liveuid", VOICE_ANCHOR, "touids", star[0], "giftid", "1", "giftcount", "2", "ispack", "0");
        long red = call("Livepk.getPkData", "liveuid", VOICE_ANCHOR).getJSONArray("info").getJSONObject(0).getLongValue("red_score");
        assertTrue(red > 0);
        signIn("13800000003");
        MultiRoomAudienceActivity a = enter(VOICE_ANCHOR);
        TextView redScore = a.findViewById(com.torlera.live.R.id.tv_red_team_score);
        waitFor(() -> ("红方" + red).equals(redScore.getText().toString()) ? true : null);
        assertEquals("蓝方0", ((TextView) a.findViewById(com.torlera.live.R.id.tv_blue_team_score)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(com.torlera.live.R.id.pk_unified_container).getVisibility());
    }
}
