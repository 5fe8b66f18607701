package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.bean.LiveVoiceLinkMicBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * PK set-up as the anchor opens it from the room's bottom bar (rooms gone live from the setup
 * screen), with the server and IM stand-ins behind.
 */
public class LivePkTest extends LiveTestBase {

    @After
    public void endRoom() {
        leave();
    }

    /** A new user the server seats in the anchor's room at the position, shown as the seat message (voiceRoom action 2) seats them; uid and token. */
    static String[] seat(LiveAnchorActivityV2 room, int position) {
        String[] user = LiveRoomsTest.other(newPhone());
        LiveRoomsTest.as(user, "Linkmic.joinMic", "liveuid", room.getLiveUid(), "position", String.valueOf(position));
        V2TIMServerBridge.postGroupCustomMessage("group_" + room.getLiveUid(), user[0], ("{\"method\":\"voiceRoom\",\"action\":2,\"msgtype\":\"0\",\"uid\":\""
                + room.getLiveUid() + "\",\"info\":{\"touid\":\"" + user[0] + "\",\"toname\":\"u\",\"avatar\":\"\",\"position\":" + position + "}}").getBytes(StandardCharsets.UTF_8));
        waitFor(() -> {
            for (int i = 0; i < 9; i++) {
                LiveVoiceLinkMicBean b = room.getLiveChatRoomLinkMicViewHolder().getUserBean(i);
                if (b != null && user[0].equals(b.getUid())) return true;
            }
            return null;
        });
        return user;
    }

    /** The row of the avatar list at the seated user's place among the seated users. */
    static View avatarOf(LiveAnchorActivityV2 room, RecyclerView list, String uid) {
        int row = 0;
        for (int i = 0; i < 9; i++) {
            LiveVoiceLinkMicBean b = room.getLiveChatRoomLinkMicViewHolder().getUserBean(i);
            if (b == null || b.isEmpty() || b.getUid() == null || b.getUid().isEmpty()) continue;
            if (uid.equals(b.getUid())) break;
            row++;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** J16 + J8 (rooms): in the nine-seat room the anchor picks a red and a blue seat user and a time; the server runs the team PK and the seats take their team. */
    @Test
    public void anchorSetsUpATeamPk() {
        LiveAnchorActivityV2 room = goLive(4);
        String[] red = seat(room, 2), blue = seat(room, 3);
        room.findViewById(R.id.btn_pk).performClick();
        Dialog set = shown(room, "pk_setting").getDialog();
        RecyclerView avatars = set.findViewById(R.id.rv_avatar_list);
        set.findViewById(R.id.btn_start_pk).performClick(); // no team picked yet
        assertEquals("请先选择队伍", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.iv_red_team_check).performClick();
        avatarOf(room, avatars, red[0]).performClick();
        set.findViewById(R.id.iv_blue_team_check).performClick();
        avatarOf(room, avatars, blue[0]).performClick();
        assertEquals(0.5f, avatarOf(room, avatars, red[0]).getAlpha(), 0f); // the red one is not the blue team's to take
        set.findViewById(R.id.ll_time_selector).performClick();
        LiveRoomsTest.idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5分钟");
        set.findViewById(R.id.btn_start_pk).performClick();
        waitFor(() -> Integer.valueOf(1).equals(room.getPkTeam(red[0], 1)) ? true : null);
        assertEquals(Integer.valueOf(2), room.getPkTeam(blue[0], 2));
        JSONObject pk = call("Livepk.getPkData", "liveuid", room.getLiveUid()).getJSONArray("info").getJSONObject(0);
        assertEquals(red[0], pk.getJSONArray("red_team").getJSONObject(0).getString("user_id"));
        assertEquals(blue[0], pk.getJSONArray("blue_team").getJSONObject(0).getString("user_id"));
        assertTrue(pk.getLongValue("remaining_time") > 240 && pk.getLongValue("remaining_time") <= 300);
    }

    /** Taps the shown text view under v that reads the text. */
    static void tapText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            tapText(((android.view.ViewGroup) v).getChildAt(i), text);
        }
    }
}
