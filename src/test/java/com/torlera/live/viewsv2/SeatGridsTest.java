package com.torlera.live.viewsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.livex.activity.MultiRoomAudienceActivity;
import com.torlera.main.presenter.CheckLivePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

/**
 * The multi-person rooms' seat grids as the audience room builds them: seats from the server's mic
 * list, a user going up on a mic from the room's IM message. Seeded: 10002 (阿杰) is live in the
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
        return Robolectric.buildActivity(MultiRoomAudienceActivity.class, nextStarted(host)).setup().get();
    }

    static View grid(MultiRoomAudienceActivity a) {
        return waitFor(() -> a.getLiveChatRoomLinkMicViewHolder() == null ? null : a.getLiveChatRoomLinkMicViewHolder().getContentView());
    }

    /** The voice room's grid shows the anchor on seat 1 and the user the server has on a seat. */
    @Test
    public void voiceRoomGridShowsTheSeatsOfTheServersMicList() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        String[] star = other("13800000004");
        call("Linkmic.joinMic", "uid", star[0], "token", star[1], "liveuid", VOICE_ANCHOR, "position", "3");
        signIn("13800000003");
        MultiRoomAudienceActivity a = enter(VOICE_ANCHOR);
        View grid = grid(a);
        assertTrue(grid instanceof ViewGroup);
        waitFor(() -> shows(grid, "阿杰") && shows(grid, "星星") ? true : null);
    }

    /** The anchor takes a user up on a seat: the room's message puts the user's name on the seat. */
    @Test
    public void userTakenUpOnAMicShowsOnTheSeat() {
        signIn("13800000003");
        MultiRoomAudienceActivity a = enter(VOICE_ANCHOR);
        View grid = grid(a);
        waitFor(() -> shows(grid, "阿杰") ? true : null);
        assertEquals(false, shows(grid, "星星"));
        String msg = "{\"method\":\"voiceRoom\",\"action\":2,\"msgtype\":\"0\",\"uid\":\"" + VOICE_ANCHOR
                + "\",\"touid\":\"10004\",\"toname\":\"星星\",\"avatar\":\"\",\"position\":2}";
        V2TIMServerBridge.postGroupCustomMessage("group_" + VOICE_ANCHOR, VOICE_ANCHOR, msg.getBytes(StandardCharsets.UTF_8));
        waitFor(() -> shows(grid, "星星") ? true : null);
    }
}
