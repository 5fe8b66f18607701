package com.torlera.live.viewsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static com.torlera.live.LiveRoomsTest.other;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.RichUserBean;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.main.http.MainHttpUtil;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.jiayuanmiai.AppTestBase;
import com.tencent.trtc.TRTCCloud;
import com.torlera.common.views.RippleView;
import com.torlera.live.views.AbsLiveChatRoomLinkMicViewHolder;
import com.torlera.live.widget.ChatRoomViewHolder;
import com.torlera.livex.activity.MultiRoomAudienceActivity;
import com.torlera.livex.view.LiveChatView;
import com.torlera.trtc.TRTCManager;
import com.torlera.main.presenter.CheckLivePresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BiFunction;

/**
 * The multi-person room's audience screen as the room check opens it: the seat grid from the
 * server's mic list, the PK bar from the room's PK data. Seeded: 10002 (阿杰) is live in the
 * 9-seat voice room (room type 3); 10004 is 星星.
 */
public class SeatGridsTest extends AppTestBase {

    static final String VOICE_ANCHOR = "10002";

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

    /** Whether a text view under the view shows the text among its own. */
    static boolean showsPart(View v, String s) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(s);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (showsPart(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    /** Enters the anchor's room the way the home list does (the room check), as the signed-in user. */
    static MultiRoomAudienceActivity enter(String liveUid) {
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        LiveBean bean = call("Live.getLiveInfo", "liveuid", liveUid).getJSONArray("info").getJSONObject(0).toJavaObject(LiveBean.class);
        new CheckLivePresenter(host).watchLive(bean, "", 0);
        sRoom = Robolectric.buildActivity(MultiRoomAudienceActivity.class, waitFor(() -> { android.content.Intent i = shadowOf(host).getNextStartedActivity(); return i != null && i.getComponent().getClassName().equals(MultiRoomAudienceActivity.class.getName()) ? i : null; })).setup();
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

    static String newPhone() {
        return "137" + (10000000 + (System.nanoTime() / 1000) % 89999999);
    }

    /** The dialog fragment shown under the tag. */
    static DialogFragment shown(MultiRoomAudienceActivity a, String tag) {
        return waitFor(() -> {
            DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
        });
    }

    static void tap(View seat) {
        seat.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * A seat room of the given layout as a viewer enters it: the grid shows the anchor and the user
     * the server has on seat 2; a tap on that seat opens the user's card, a tap on the free seat 3
     * asks to apply for it. The seat views are found by the holder's own lists.
     */
    static AbsLiveChatRoomLinkMicViewHolder seatRoom(String liveUid, String anchorName, Class<?> layout, String viewerPhone,
                                                     BiFunction<AbsLiveChatRoomLinkMicViewHolder, Integer, View> seatView) {
        String[] seated = other(newPhone());
        call("Linkmic.joinMic", "uid", seated[0], "token", seated[1], "liveuid", liveUid, "position", "2");
        try {
            signIn(viewerPhone);
            boolean[] profile = {false};
            MainHttpUtil.getBaseInfo(new CommonCallback<RichUserBean>() { // the profile, as the main screen keeps it after login
                @Override
                public void callback(RichUserBean bean) {
                    profile[0] = true;
                }
            });
            waitFor(() -> profile[0] ? true : null);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
            MultiRoomAudienceActivity a = enter(liveUid);
            grid(a);
            AbsLiveChatRoomLinkMicViewHolder room = a.getLiveChatRoomLinkMicViewHolder();
            waitFor(() -> shows(seatView.apply(room, 0), anchorName) && shows(seatView.apply(room, 2), "用户" + seated[0]) ? true : null);
            assertEquals(layout, room.getClass());
            tap(seatView.apply(room, 2));
            shown(a, "LiveUserDialogFragmentV2").dismiss();
            tap(seatView.apply(room, 3));
            shown(a, "AudienceApplyUpFragment").dismiss();
            return room;
        } finally {
            call("Linkmic.userDownVoiceMic", "uid", seated[0], "token", seated[1], "liveuid", liveUid);
        }
    }

    static View chatRoomSeat(AbsLiveChatRoomLinkMicViewHolder room, int seat) {
        return ((ChatRoom) room).getPlayerList().get(seat).getContentView();
    }

    /** The four-seat video room: its video seats are a list. */
    @Test
    public void quadGridFillsAndTakesTaps() {
        seatRoom("10005", "小美", ThemeQuadRoomViewHolder.class, newPhone(), (room, seat) -> {
            RecyclerView seats = room.getContentView().findViewById(com.torlera.live.R.id.recyclerView);
            return waitFor(() -> {
                seats.measure(0, 0);
                seats.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder vh = seats.findViewHolderForAdapterPosition(seat);
                return vh == null ? null : vh.itemView;
            });
        });
    }

    @Test
    public void nineVideoGridFillsAndTakesTaps() {
        seatRoom("10006", "大伟", IXVideoViewHolder.class, newPhone(), SeatGridsTest::chatRoomSeat);
    }

    @Test
    public void sevenGridFillsAndTakesTaps() {
        seatRoom("10007", "小琳", SevenVideoViewHolder.class, newPhone(), SeatGridsTest::chatRoomSeat);
    }

    /** In the blind-date room seat 1 is the men's: a woman (晴天) tapping it is told so. */
    @Test
    public void blindDateGridFillsAndTakesTaps() {
        AbsLiveChatRoomLinkMicViewHolder room = seatRoom("10008", "阿明", ThreeChatRoomLinkMicTxViewHolder.class, "13800000003", SeatGridsTest::chatRoomSeat);
        tap(chatRoomSeat(room, 1));
        waitFor(() -> "这是男嘉宾专属座位噢～".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** A new user the server seats in the voice room; uid and token. */
    static String[] seatedInVoiceRoom() {
        String[] seated = other(newPhone());
        call("Linkmic.joinMic", "uid", seated[0], "token", seated[1], "liveuid", VOICE_ANCHOR, "position", "0");
        return seated;
    }

    /** The viewer's voice-room seat holding uid, once the grid shows it. */
    static ChatRoomViewHolder seatOf(MultiRoomAudienceActivity a, String uid) {
        grid(a);
        ChatRoom room = (ChatRoom) a.getLiveChatRoomLinkMicViewHolder();
        return waitFor(() -> {
            for (ChatRoomViewHolder seat : room.getPlayerList()) {
                if (seat.getUserData() != null && uid.equals(seat.getUserData().getUid()) && shows(seat.getContentView(), "用户" + uid)) return seat;
            }
            return null;
        });
    }

    /** A seated user speaking (the TRTC stand-in's volume report) ripples around that seat. */
    @Test
    public void speakingSeatRipples() {
        String[] seated = seatedInVoiceRoom();
        try {
            signIn(newPhone());
            RippleView ripple = seatOf(enter(VOICE_ANCHOR), seated[0]).getRippleView();
            TRTCCloud.simulateRemoteUserEnter(seated[0], false);
            TRTCCloud.simulateUserVoiceVolume(seated[0], 60);
            TRTCCloud.simulateUserVoiceVolume(seated[0], 0);
            waitFor(() -> ripple.getVisibility() == View.INVISIBLE ? true : null);
            TRTCCloud.simulateUserVoiceVolume(seated[0], 60);
            waitFor(() -> ripple.getVisibility() == View.VISIBLE ? true : null);
        } finally {
            call("Linkmic.userDownVoiceMic", "uid", seated[0], "token", seated[1], "liveuid", VOICE_ANCHOR);
        }
    }

    /** The anchor takes a seated user down, and its client tells the room (voiceRoom action 3): the seat empties, its name gone. */
    @Test
    public void seatEmptiesWhenTheAnchorTakesTheUserDown() {
        String[] seated = seatedInVoiceRoom();
        signIn(newPhone());
        ChatRoomViewHolder seat = seatOf(enter(VOICE_ANCHOR), seated[0]);
        String[] anchor = other("13800000002");
        call("Linkmic.userDownVoiceMic", "uid", anchor[0], "token", anchor[1], "liveuid", VOICE_ANCHOR, "touid", seated[0]);
        V2TIMServerBridge.postGroupCustomMessage("group_" + VOICE_ANCHOR, VOICE_ANCHOR, ("{\"method\":\"voiceRoom\",\"action\":3,\"info\":"
                + "{\"_method_\":\"voiceRoom\",\"action\":3,\"uid\":\"" + seated[0] + "\",\"type\":1}}").getBytes(StandardCharsets.UTF_8));
        View occupied = seat.getContentView().findViewById(com.torlera.live.R.id.occupied_group);
        waitFor(() -> seat.getUserData().isEmpty() && occupied.getVisibility() != View.VISIBLE && !shows(seat.getContentView(), "用户" + seated[0])
                && seat.getContentView().findViewById(com.torlera.live.R.id.empty_group).getVisibility() == View.VISIBLE ? true : null);
    }

    /** A seated user goes down while the viewer misses the room's message: the next mic-list sync from the server empties the seat. */
    @Test
    public void missedDownMessageEmptiesTheSeatOnTheNextSync() {
        String[] seated = seatedInVoiceRoom();
        signIn(newPhone());
        MultiRoomAudienceActivity a = enter(VOICE_ANCHOR);
        ChatRoomViewHolder seat = seatOf(a, seated[0]);
        call("Linkmic.userDownVoiceMic", "uid", seated[0], "token", seated[1], "liveuid", VOICE_ANCHOR);
        a.getGroupMsgHelper().syncMicStatusFromServer(a.getStream(), VOICE_ANCHOR);
        waitFor(() -> seat.getUserData().isEmpty() && !shows(seat.getContentView(), "用户" + seated[0]) ? true : null);
    }

    /** The anchor closes a seated user's mic, and its client tells the room (voiceRoom action 4): the seat shows the mic closed. */
    @Test
    public void seatShowsTheMicClosedByTheAnchor() {
        String[] seated = seatedInVoiceRoom();
        try {
            signIn(newPhone());
            MultiRoomAudienceActivity a = enter(VOICE_ANCHOR);
            ChatRoomViewHolder seat = seatOf(a, seated[0]);
            int position = a.getLiveChatRoomLinkMicViewHolder().getUserPosition(seated[0]);
            V2TIMServerBridge.postGroupCustomMessage("group_" + VOICE_ANCHOR, VOICE_ANCHOR, ("{\"method\":\"voiceRoom\",\"action\":4,\"info\":{\"_method_\":\"voiceRoom\",\"action\":4,\"uid\":\""
                    + seated[0] + "\",\"position\":" + position + ",\"status\":-1}}").getBytes(StandardCharsets.UTF_8));
            android.widget.ImageView mic = seat.getContentView().findViewById(com.torlera.live.R.id.icon_closed);
            waitFor(() -> mic.getDrawable() != null && shadowOf(mic.getDrawable()).getCreatedFromResId() == com.torlera.live.R.mipmap.ic_live_voice_4 ? true : null);
        } finally {
            call("Linkmic.userDownVoiceMic", "uid", seated[0], "token", seated[1], "liveuid", VOICE_ANCHOR);
        }
    }

    /** A chat line pushed to the room's group shows in the room's chat; a tap on it opens the sender's card. */
    @Test
    public void chatLineOpensTheSendersCard() {
        signIn(newPhone());
        MultiRoomAudienceActivity a = enter(VOICE_ANCHOR);
        DialogFragment card = tapChatLineOf10004(a, VOICE_ANCHOR, "麦上好热闹");
        assertEquals("10004", card.getArguments().getString("toUid"));
    }

    /** Pushes a chat line of user 10004 (星星) to the room's group, taps it in the room's chat; the card it opens. */
    static DialogFragment tapChatLineOf10004(MultiRoomAudienceActivity a, String liveUid, String text) {
        LiveChatView chat = waitFor(() -> a.getLiveChatView());
        V2TIMServerBridge.postGroupCustomMessage("group_" + liveUid, "10004",
                ("{\"chat\":{\"id\":\"10004\",\"userName\":\"星星\",\"contentChat\":\"" + text + "\"}}").getBytes(StandardCharsets.UTF_8));
        View row = waitFor(() -> {
            chat.measure(0, 0);
            chat.layout(0, 0, 1080, 1920);
            for (int i = 0; i < chat.getChildCount(); i++) {
                if (showsPart(chat.getChildAt(i), text)) return chat.getChildAt(i);
            }
            return null;
        });
        row.performClick();
        return shown(a, "LiveChatRoom-LiveUserDialogFragment");
    }

    /** In a video blind-date room (type 6, 10022) a viewer's tap on another user's chat line opens the blind-date card, which loads that user. */
    @Test
    public void blindDateRoomChatLineOpensTheBlindDateCard() {
        signIn(newPhone());
        MultiRoomAudienceActivity a = enter("10022");
        DialogFragment card = tapChatLineOf10004(a, "10022", "有缘人");
        assertTrue(card instanceof com.torlera.live.dialogV2.LiveUserDialogFragmentBlindDate);
        waitFor(() -> "星星".equals(((TextView) card.getDialog().findViewById(com.torlera.live.R.id.name)).getText().toString()) ? true : null);
    }

    /** The four-seat room's audio row (seats 4 to 9): a user on seat 5 shows in its second cell, and a tap on the avatar opens that user's card. */
    @Test
    public void audioSeatRowShowsTheSeatedUserAndOpensTheCard() {
        String[] seated = other(newPhone());
        call("Linkmic.joinMic", "uid", seated[0], "token", seated[1], "liveuid", "10005", "position", "5");
        try {
            signIn(newPhone());
            MultiRoomAudienceActivity a = enter("10005");
            RecyclerView row = waitFor(() -> a.getLiveChatRoomLinkMicViewHolder() == null ? null : a.getLiveChatRoomLinkMicViewHolder().getContentView().findViewById(com.torlera.live.R.id.voice_mic_list));
            View cell = waitFor(() -> {
                row.measure(0, 0);
                row.layout(0, 0, 1080, 300);
                RecyclerView.ViewHolder vh = row.findViewHolderForAdapterPosition(1);
                return vh != null && vh.itemView.findViewById(com.torlera.live.R.id.avatar_group).getVisibility() == View.VISIBLE ? vh.itemView : null;
            });
            tap(cell.findViewById(com.torlera.live.R.id.avatar));
            assertEquals(seated[0], shown(a, "LiveUserDialogFragmentV2").getArguments().getString("toUid"));
        } finally {
            call("Linkmic.userDownVoiceMic", "uid", seated[0], "token", seated[1], "liveuid", "10005");
        }
    }

    /** A room with games (10020): the bottom bar's game carousel turns to the next game after 3 s; a tap opens that game's page in the room. */
    @Test
    public void gameCarouselTurnsAndOpensTheGame() {
        signIn(newPhone());
        MultiRoomAudienceActivity a = enter("10020");
        androidx.viewpager.widget.ViewPager games = waitFor(() -> {
            View bar = a.findViewById(com.torlera.live.R.id.btn_game_container);
            return bar != null && bar.getVisibility() == View.VISIBLE ? (androidx.viewpager.widget.ViewPager) bar.findViewById(com.torlera.live.R.id.viewPager) : null;
        });
        assertEquals(2, games.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, games.getCurrentItem());
        games.measure(0, 0);
        games.layout(0, 0, 1080, 400);
        for (int i = 0; i < games.getChildCount(); i++) {
            if ("2".equals(String.valueOf(games.getChildAt(i).getTag()))) games.getChildAt(i).performClick();
        }
        assertEquals(standin.server.AppServer.HOST + "/game/2.html", shown(a, "WebViewDialog4").getArguments().getString("url"));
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
