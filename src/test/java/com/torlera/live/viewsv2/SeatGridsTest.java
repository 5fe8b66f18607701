package com.torlera.live.viewsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.livex.activity.MultiRoomAudienceActivity;
import com.torlera.main.presenter.CheckLivePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;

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
