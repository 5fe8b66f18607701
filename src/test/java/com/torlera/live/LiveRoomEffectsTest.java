package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torlera.common.CommonAppConfig;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.trtc.TRTCManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.imsdk.v2.V2TIMServerBridge;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * What the server and other clients push over a room (red-packet rains, big gifts, crownings, wins, barrages,
 * lights, the auto-mic setting), the anchor's crowning, the room's sound-card switch and role lists,
 * in the stand-in's video rooms 10040 (its rains) and 10041 (anchors 13800000040-41; viewers and givers 13800000041-49; its bonus rains).
 */
public class LiveRoomEffectsTest extends LiveTestBase {

    static final String RAIN_ROOM = "10040", QUIET_ROOM = "10041";

    @After
    public void leaveRoom() {
        leave();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A castle (5200 diamonds) given in the rain room starts a red rain there (it falls 3 s later). */
    static void castleGiven(String giverPhone) {
        callAs(LiveRoomsTest.other(giverPhone), "Gift.sendGift", "liveuid", RAIN_ROOM, "touids", RAIN_ROOM, "giftid", "5",
                "giftcount", "1", "ispack", "0");
    }

    /**
     * Runs the main looper's tasks one by one, the clock moving to each, until done: idling would
     * also run the falling packets' animation frames, and each frame moves the clock on.
     */
    static void stepUntil(java.util.function.BooleanSupplier done) {
        org.robolectric.shadows.ShadowPausedLooper main = (org.robolectric.shadows.ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("not done within 10 s", System.currentTimeMillis() < end);
            if (main.getNextScheduledTaskTime().toMillis() > 0) {
                main.runOneTask();
            } else {
                sleep(5);
            }
        }
    }

    /** Taps a falling packet of the shown rain: the server pays the packet to the user, who is told so. */
    static void grab(DialogFragment rain) {
        long before = LiveRoomsTest.mine("User.getBaseInfo").getJSONArray("info").getJSONObject(0).getLongValue("coin");
        ((ViewGroup) rain.getDialog().findViewById(R.id.emitter)).getChildAt(0).performClick();
        String told = waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜抢到") ? ShadowToast.getTextOfLatestToast() : null);
        long after = LiveRoomsTest.mine("User.getBaseInfo").getJSONArray("info").getJSONObject(0).getLongValue("coin");
        assertTrue(after > before);
        assertEquals("恭喜抢到" + (after - before) + "钻石", told);
        waitFor(() -> rain.isAdded() ? null : true);
    }

    /** A pushed red rain counts down in the room, then rains; a grabbed packet pays out. */
    @Test
    public void pushedRedRainCountsDownThenPaysAGrab() {
        signIn("13800000041");
        LiveAudienceActivityV2 room = enter(RAIN_ROOM);
        sleep(1500); // the room's own rain check on entering (no rain yet) has come back (a later answer would hide the pushed rain)
        idleFor(0);
        castleGiven("13800000042");
        View countdown = room.findViewById(R.id.gift_red_rain_countdown);
        waitFor(() -> countdown.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("0:03", ((TextView) room.findViewById(R.id.gift_red_rain_countdown_time)).getText().toString());
        sleep(3000); // the server's rain starts 3 s after the gift
        DialogFragment[] rain = {null};
        stepUntil(() -> (rain[0] = showing(room, "GiftRedRainDialog")) != null && ((ViewGroup) rain[0].getDialog().findViewById(R.id.emitter)).getChildCount() > 0);
        assertEquals(View.GONE, countdown.getVisibility());
        grab(rain[0]);
    }

    /**
     * The server's bonus rain (IM redRainActive, times in ms) over the room: the 3-2-1 countdown, then the
     * rain, whose root is tapped twice; the rain ends after its activeTime. Answers the latest toast.
     */
    static String bonusRainTappedTwice(LiveAudienceActivityV2 room) {
        V2TIMServerBridge.postGroupCustomMessage("group_" + QUIET_ROOM, "1", ("{\"method\":\"redRainActive\",\"action\":0,\"info\":{\"activeTime\":4000,"
                + "\"prizeNumber\":40,\"activeEndTime\":" + (System.currentTimeMillis() + 60_000) + "}}").getBytes(StandardCharsets.UTF_8));
        DialogFragment[] dialog = {null};
        stepUntil(() -> (dialog[0] = showing(room, "BonusCountDownDialog")) != null); // idling would run its whole animation
        DialogFragment countDown = dialog[0];
        stepUntil(() -> (dialog[0] = showing(room, "BonusRainDialog")) != null);
        DialogFragment rain = dialog[0];
        assertTrue(!countDown.isAdded());
        View root = (View) rain.getDialog().findViewById(R.id.emitter).getParent();
        int toasts = ShadowToast.shownToastCount();
        root.performClick();
        root.performClick();
        String told = waitFor(() -> ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null).toString();
        idleFor(4000);
        waitFor(() -> rain.isAdded() ? null : true);
        sleep(300);
        idleFor(0);
        assertEquals(told, ShadowToast.getTextOfLatestToast().toString()); // the second tap claimed nothing
        return told;
    }

    /** A pushed bonus rain counts down, rains, and a tap claims the day's bonus once: the user is told it and the diamonds come in. */
    @Test
    public void pushedBonusRainPaysOneClaim() {
        signIn("13800000043");
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        long before = LiveRoomsTest.mine("User.getBaseInfo").getJSONArray("info").getJSONObject(0).getLongValue("coin");
        String told = bonusRainTappedTwice(room);
        long after = LiveRoomsTest.mine("User.getBaseInfo").getJSONArray("info").getJSONObject(0).getLongValue("coin");
        assertTrue(after > before);
        assertEquals("红包奖励" + (after - before) + "钻石", told);
    }

    /** A second bonus the same day is refused: the user is told the server's reason. */
    @Test
    public void bonusAlreadyTakenTodayShowsTheServersReason() {
        String[] me = LiveRoomsTest.other("13800000044");
        callAs(me, "redActive.receive");
        signIn("13800000044");
        assertEquals("今天已领取过了", bonusRainTappedTwice(enter(QUIET_ROOM)));
    }

    /** The sound-card switch (function 2018) keeps the setting and turns the mic's noise suppression off for it, and on again. */
    @Test
    public void soundCardSwitchTurnsNoiseSuppressionOff() {
        signIn("13800000046");
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        room.onClick(2018);
        DialogFragment card = shown(room, "LiveSoundCardFragment");
        CompoundButton sw = card.getDialog().findViewById(R.id.sound_card_user_switch);
        assertTrue(!sw.isChecked());
        sw.performClick();
        assertTrue(CommonAppConfig.getInstance().isSoundCardUserEnabled());
        assertTrue(!TRTCManager.is3AEnabled());
        sw.performClick();
        assertTrue(!CommonAppConfig.getInstance().isSoundCardUserEnabled());
        assertTrue(TRTCManager.is3AEnabled());
    }

    /** The room settings' role lists: the host tab lists the room's hosts, the admin tab its admins (as the server keeps them). */
    @Test
    public void roleTabsListHostsAndAdmins() {
        String[] owner = LiveRoomsTest.other("13800000041");
        callAs(owner, "Live.setVoiceRole", "liveuid", QUIET_ROOM, "touid", "10047", "role", "2");
        callAs(owner, "Live.setVoiceRole", "liveuid", QUIET_ROOM, "touid", "10048", "role", "1");
        signIn("13800000041");
        android.app.Activity host = LiveRoomsTest.host();
        com.torlera.live.activityv2.LiveVoiceSettingActivity.forward(host, QUIET_ROOM, LiveRoomsTest.streamOf(QUIET_ROOM), null, "雨迷1的直播间");
        android.app.Activity settings = LiveRoomsTest.start(com.torlera.live.activityv2.LiveVoiceSettingActivity.class, nextStarted(host));
        androidx.recyclerview.widget.RecyclerView roles = settings.findViewById(R.id.recyclerView);
        LiveRoomCardsTest.rowShowing(roles, R.id.tv_name, "雨迷7");
        assertEquals(1, roles.getAdapter().getItemCount());
        settings.findViewById(R.id.tab_admin_group).performClick();
        LiveRoomCardsTest.rowShowing(roles, R.id.tv_name, "雨迷8");
        assertEquals(1, roles.getAdapter().getItemCount());
    }

    /** The server's violation warning to this viewer (IM liveWarning) shows over the room until it is acknowledged. */
    @Test
    public void pushedWarningShowsUntilAcknowledged() {
        String me = signIn("13800000045");
        LiveAudienceActivityV2 room = enter(QUIET_ROOM); // the rain room may still be raining (20 s) after the rain test: its dialog would cover the warning
        sRoom.pause().resume(); // the room in front of the test's host activity, as the room is in front of the app's home
        V2TIMServerBridge.postGroupCustomMessage("group_" + QUIET_ROOM, "1", ("{\"method\":\"liveWarning\",\"action\":0,\"info\":"
                + "{\"touid\":\"" + me + "\",\"content\":\"请文明发言\"}}").getBytes(StandardCharsets.UTF_8));
        Dialog warning = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_notice) != null ? d : null;
        });
        assertEquals("请文明发言", ((TextView) warning.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(room, warning.getOwnerActivity() == null ? room : warning.getOwnerActivity());
        warning.findViewById(R.id.tv_confirm).performClick();
        assertTrue(!warning.isShowing());
    }

    // ---------------------------------------------------------------- room pushes shown

    /** A group push to the quiet room as another client sends it. */
    static void posted(String json) {
        V2TIMServerBridge.postGroupCustomMessage("group_" + QUIET_ROOM, QUIET_ROOM, json.getBytes(StandardCharsets.UTF_8));
    }

    /** A car (1314 diamonds) given in the rain room is announced over the quiet room; a tap on it takes the viewer there. */
    @Test
    public void bigGiftElsewhereIsAnnouncedAndLeadsThere() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        callAs(LiveRoomsTest.other("13800000049"), "Gift.sendGift", "liveuid", RAIN_ROOM, "touids", RAIN_ROOM, "giftid", "4",
                "giftcount", "1", "ispack", "0");
        TextView banner = room.findViewById(R.id.global_gift_text);
        waitFor(() -> banner.getText().toString().equals("雨迷9在雨主播的直播间送给雨主播1个跑车") ? true : null);
        laterTap();
        banner.performClick();
        waitFor(() -> RAIN_ROOM.equals(room.getLiveUid()) ? true : null);
    }

    /** A crowning (crownMsg, as the anchor's client sends it) shows the room's crown line. */
    @Test
    public void crowningShowsItsLine() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        posted("{\"method\":\"crownMsg\",\"chat\":{\"id\":\"10041\",\"userName\":\"雨迷1\",\"contentChat\":\"恭喜雨迷9和雨迷1加冕成了天使\"},"
                + "\"info\":{\"avatar_left\":\"\",\"avatar_right\":\"\",\"swf\":\"\",\"swftime\":5,\"crownGlobalContent\":\"恭喜雨迷9和雨迷1在雨迷1的房间加冕成了天使\"}}");
        TextView tip = room.findViewById(R.id.global_corona_tip_0);
        waitFor(() -> tip.getText().toString().equals("恭喜雨迷9和雨迷1在雨迷1的房间加冕成了天使") ? true : null);
        waitFor(() -> chatShows(room, "恭喜雨迷9和雨迷1加冕成了天使"));
    }

    /** The anchor crowns a giver from the room's corona ranking; the room's group gets the crowning. */
    @Test
    public void anchorCrownsAGiverOfTheRanking() {
        com.torlera.live.activityv2.LiveAnchorActivityV2 room = goLive(1);
        callAs(LiveRoomsTest.other("13800000049"), "Gift.sendGift", "liveuid", room.getLiveUid(), "touids", room.getLiveUid(), "giftid", "2",
                "giftcount", "1", "ispack", "0");
        room.findViewById(R.id.corona_rank_txt).performClick();
        androidx.recyclerview.widget.RecyclerView list = shown(room, "CoronaRankDialog").getDialog().findViewById(R.id.corona_list);
        LiveRoomCardsTest.rowShowing(list, R.id.user_name, "雨迷9").findViewById(R.id.btn_add_corona).performClick();
        String name = LiveRoomsTest.mine("User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        com.alibaba.fastjson.JSONObject sent = waitFor(() -> {
            com.tencent.imsdk.v2.V2TIMMessage m = V2TIMServerBridge.lastGroupMessage("group_" + room.getLiveUid());
            com.alibaba.fastjson.JSONObject o = m == null ? null : com.alibaba.fastjson.JSON.parseObject(new String(m.getCustomElem().getData(), StandardCharsets.UTF_8));
            return o != null && "crownMsg".equals(o.getString("method")) ? o : null;
        });
        assertEquals("恭喜雨迷9和" + name + "在" + name + "的房间加冕成了天使", sent.getJSONObject("info").getString("crownGlobalContent"));
    }

    /** A lucky gift's win (the room socket's luckWin) shows in the room's luck box. */
    @Test
    public void luckyWinShows() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        socketPush(room, "\"_method_\":\"luckWin\",\"uid\":\"10049\",\"uname\":\"雨迷9\",\"giftname\":\"幸运星\",\"wincoin\":\"50\"");
        assertTrue(LiveRoomsTest.shows(room.findViewById(R.id.luck_container), "雨迷9送出幸运星，中奖50钻石"));
    }

    /** The prize pool going up (jackpotUp) shows its new level in the pool's window. */
    @Test
    public void prizePoolLevelUpShows() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        socketPush(room, "\"_method_\":\"jackpotUp\",\"uplevel\":\"3\"");
        assertEquals("奖池升级到3级", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.level)).getText().toString());
    }

    /** A prize pool win (jackpotWin) shows the winner and the diamonds won. */
    @Test
    public void prizePoolWinShows() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        socketPush(room, "\"_method_\":\"jackpotWin\",\"uid\":\"10049\",\"uname\":\"雨迷9\",\"coin\":\"8888\"");
        View box = room.findViewById(R.id.luck_container);
        assertTrue(LiveRoomsTest.shows(box, "雨迷9") && LiveRoomsTest.shows(box, "8888"));
    }

    /** A barrage (SendBarrage) shows its sender and line over the room. */
    @Test
    public void barrageShowsOverTheRoom() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        socketPush(room, "\"_method_\":\"SendBarrage\",\"uname\":\"雨迷9\",\"uhead\":\"\",\"ct\":\"{\\\"ct\\\":\\\"主播好棒\\\"}\"");
        View line = room.findViewById(R.id.content);
        assertEquals("主播好棒", ((TextView) line).getText().toString());
        assertTrue(LiveRoomsTest.shows((View) line.getParent(), "雨迷9"));
    }

    /** A viewer's light (a chat line of type 4) shows the room's star. */
    @Test
    public void lightShowsTheStar() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        View star = room.findViewById(R.id.star);
        assertEquals(View.INVISIBLE, star.getVisibility());
        posted("{\"chat\":{\"id\":\"10049\",\"userName\":\"雨迷9\",\"contentChat\":\"点亮了\",\"type\":4}}");
        waitFor(() -> star.getVisibility() == View.VISIBLE ? true : null);
    }

    /** The room's auto-join-mic setting (autoMicStatus) shows on its switch and is kept. */
    @Test
    public void autoMicStatusSetsTheSwitch() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(QUIET_ROOM);
        posted("{\"method\":\"autoMicStatus\",\"action\":0,\"info\":{\"status\":1,\"stream\":\"" + room.getStream() + "\"}}");
        CompoundButton sw = room.findViewById(R.id.switch_auto_join_mic);
        waitFor(() -> sw.isChecked() ? true : null);
        assertTrue(CommonAppConfig.getInstance().isAutoJoinMicEnabled());
    }
}
