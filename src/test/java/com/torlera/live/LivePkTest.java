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
        return seat(room, position, LiveRoomsTest.other(newPhone()));
    }

    /** The user seated so; the user. */
    static String[] seat(LiveAnchorActivityV2 room, int position, String[] user) {
        callAs(user, "Linkmic.joinMic", "liveuid", room.getLiveUid(), "position", String.valueOf(position));
        byte[] push = ("{\"method\":\"voiceRoom\",\"action\":2,\"msgtype\":\"0\",\"uid\":\""
                + room.getLiveUid() + "\",\"info\":{\"touid\":\"" + user[0] + "\",\"toname\":\"u\",\"avatar\":\"\",\"position\":" + position + "}}").getBytes(StandardCharsets.UTF_8);
        long[] again = {0};
        waitFor(() -> {
            if (System.currentTimeMillis() > again[0]) { // again each second until the seat shows them (once it stayed empty)
                again[0] = System.currentTimeMillis() + 1000;
                V2TIMServerBridge.postGroupCustomMessage("group_" + room.getLiveUid(), user[0], push);
            }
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

    /** In the nine-seat room the anchor picks a red and a blue seat user and a time; the server runs the team PK and the seats take their team. */
    @Test
    public void anchorSetsUpATeamPk() {
        LiveAnchorActivityV2 room = goLive(4);
        String[] red = seat(room, 2), blue = seat(room, 3);
        room.findViewById(R.id.btn_pk).performClick();
        Dialog set = shown(room, "pk_setting").getDialog();
        RecyclerView avatars = set.findViewById(R.id.rv_avatar_list);
        set.findViewById(R.id.btn_start_pk).performClick(); // no team picked yet
        assertEquals("请先选择队伍", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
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
        // The anchor's PK bar counts down; a gift to the red seat user scores for red and puts the giver on the red avatars
        assertTrue(LiveRoomsTest.text(room, R.id.tv_pk_timer).matches("0[45]:\\d\\d"));
        String[] fan = topUp(LiveRoomsTest.other(newPhone()));
        long price = callAs(fan, "Gift.sendGift", "liveuid", room.getLiveUid(), "stream", room.getStream(), "touids", red[0],
                "giftid", "1", "giftcount", "1", "ispack", "0").getIntValue("code") == 0 ? gain(fan) : -1;
        waitFor(() -> ("红方" + price).equals(LiveRoomsTest.text(room, R.id.tv_red_team_score)) ? true : null);
        assertEquals(View.VISIBLE, row(room.findViewById(R.id.pk_avatar_container).findViewById(R.id.rv_pk_red_team), 0).findViewById(R.id.avatar).getVisibility());
        assertEquals(View.GONE, row(room.findViewById(R.id.pk_avatar_container).findViewById(R.id.rv_pk_blue_team), 0).findViewById(R.id.avatar).getVisibility());
        // the anchor ends it early: the result shows red winning with the giver's score
        room.findViewById(R.id.pk_status_pill).performClick();
        confirm();
        waitFor(() -> room.findViewById(R.id.pk_bar_container).getVisibility() == View.GONE ? true : null);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        Dialog result = shown(room, "pk_result_dialog").getDialog();
        assertEquals(price + " 红方", ((TextView) result.findViewById(R.id.tv_red_score)).getText().toString());
        assertEquals("蓝方 0", ((TextView) result.findViewById(R.id.tv_blue_score)).getText().toString());
        assertTrue(LiveRoomsTest.shows(result.findViewById(R.id.layout_red_team), String.valueOf(price)));
    }

    /** A viewer in a nine-seat room sees the anchor's team PK start (IM startPk), the gifts' scores and givers (PkInfo), and the result when it ends (endPk). */
    @Test
    public void viewerSeesATeamPkAndItsResult() {
        String[] anchor = topUp(LiveRoomsTest.other(newPhone()));
        String order = callAs(anchor, "auth.faceAuth", "real_name", "测试", "id_card", "11010119900101123X").getJSONObject("info").getString("order_no");
        callAs(anchor, "auth.authSuccess", "order_no", order);
        callAs(anchor, "Live.getBuyLivePermission", "room_type", "4", "duration_code", "day");
        callAs(anchor, "Live.createRoom", "room_type", "4", "title", "天使房");
        callAs(anchor, "Live.changeLive", "status", "1");
        String[] red = LiveRoomsTest.other(newPhone()), blue = LiveRoomsTest.other(newPhone()), fan = topUp(LiveRoomsTest.other(newPhone()));
        callAs(red, "Linkmic.joinMic", "liveuid", anchor[0], "position", "2");
        callAs(blue, "Linkmic.joinMic", "liveuid", anchor[0], "position", "3");
        signIn(newPhone());
        com.torlera.livex.activity.MultiRoomAudienceActivity room = enterSeatRoom(anchor[0]);
        waitFor(() -> room.getSocketClient());
        callAs(anchor, "Livepk.startPk", "liveuid", anchor[0], "red_team", red[0], "blue_team", blue[0], "time", "3");
        TextView timer = room.findViewById(R.id.pk_avatar_container).findViewById(R.id.tv_pk_timer);
        waitFor(() -> timer.getText().toString().matches("0[23]:\\d\\d") ? true : null);
        callAs(fan, "Gift.sendGift", "liveuid", anchor[0], "touids", blue[0], "giftid", "1", "giftcount", "1", "ispack", "0");
        long price = gain(fan);
        waitFor(() -> ("蓝方" + price).equals(LiveRoomsTest.text(room, R.id.tv_blue_team_score)) ? true : null);
        assertEquals(View.VISIBLE, row(room.findViewById(R.id.pk_avatar_container).findViewById(R.id.rv_pk_blue_team), 0).findViewById(R.id.avatar).getVisibility());
        callAs(anchor, "PK.endPk", "stream", room.getStream());
        Dialog result = shown(room, "LivePkResultDialog").getDialog();
        assertEquals("蓝方 " + price, ((TextView) result.findViewById(R.id.tv_blue_score)).getText().toString());
        assertEquals(R.mipmap.icon_pk_win, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) result.findViewById(R.id.iv_blue_result))
                .getDrawable()).getCreatedFromResId());
        sRoomMulti.pause().stop().destroy();
        callAs(anchor, "Live.stopRoom");
    }

    static org.robolectric.android.controller.ActivityController<com.torlera.livex.activity.MultiRoomAudienceActivity> sRoomMulti;

    /** The signed-in user enters the seat room through the room check, as the home list does. */
    static com.torlera.livex.activity.MultiRoomAudienceActivity enterSeatRoom(String liveUid) {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.torlera.common.beanv2.LiveBean bean = call("Live.getLiveInfo", "liveuid", liveUid).getJSONArray("info").getJSONObject(0)
                .toJavaObject(com.torlera.common.beanv2.LiveBean.class);
        laterTap();
        new com.torlera.main.presenter.CheckLivePresenter(host).watchLive(bean, "", 0);
        sRoomMulti = org.robolectric.Robolectric.buildActivity(com.torlera.livex.activity.MultiRoomAudienceActivity.class, nextStarted(host)).setup();
        return sRoomMulti.get();
    }

    /** The video anchor picks another live anchor and the PK times; the other accepts the asked PK; a fan's gift shows in the anchor's PK amount ranking. */
    @Test
    public void anchorAsksAnotherAnchorToPkAndSeesTheRanking() {
        LiveAnchorActivityV2 room = goLive(1);
        String[] other = LiveRoomJobsTest.liveElsewhere();
        String otherName = callAs(other, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        room.findViewById(R.id.btn_pk).performClick();
        View anchors = waitFor(() -> ShadowDialog.getLatestDialog() != null && LiveRoomsTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), otherName)
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        tapText(anchors, otherName);
        androidx.fragment.app.DialogFragment set = shown(room, "pk_setting");
        set.getDialog().findViewById(R.id.btn_start_pk).performClick();
        waitFor(() -> set.isAdded() ? null : true);
        assertEquals(0, callAs(other, "livepk.pkApplyStatus", "pkUid", room.getLiveUid(), "status", "1").getIntValue("code"));
        View ourRank = room.findViewById(R.id.preview_container).findViewById(R.id.our_rank_group); // the PK score group over the anchor's own picture
        waitFor(() -> ourRank.isShown() && room.findViewById(R.id.time).isShown() ? true : null);
        String[] fan = topUp(LiveRoomsTest.other(newPhone()));
        String fanName = callAs(fan, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        callAs(fan, "Gift.sendGift", "liveuid", room.getLiveUid(), "stream", room.getStream(), "touids", room.getLiveUid(),
                "giftid", "1", "giftcount", "1", "ispack", "0");
        ourRank.performClick();
        com.torlera.live.dialogV2.GiftRankDialog rank = waitFor(() -> {
            for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.torlera.live.dialogV2.GiftRankDialog && ((com.torlera.live.dialogV2.GiftRankDialog) f).getDialog() != null) {
                    return (com.torlera.live.dialogV2.GiftRankDialog) f;
                }
            }
            return null;
        });
        View first = row(rank.getDialog().findViewById(R.id.record_list), 0);
        assertEquals(fanName, ((TextView) first.findViewById(R.id.nickname)).getText().toString());
        assertEquals(String.valueOf(gain(fan)), ((TextView) first.findViewById(R.id.diamond_count)).getText().toString());
        callAs(other, "PK.endPk");
        callAs(other, "Live.stopRoom");
    }

    /** Tops the user up with 300 diamonds (a paid order); the user. */
    static String[] topUp(String[] user) {
        standin.server.Store.markPaid(callAs(user, "UserCoin.toBuyCoin", "rule_id", "2", "pay_type", "wx")
                .getJSONObject("info").getString("order_no"));
        return user;
    }

    /** What the user has spent of the 300 topped up. */
    static long gain(String[] user) {
        return 300 - callAs(user, "User.getBalance").getJSONArray("info").getJSONObject(0).getLongValue("coin");
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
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
