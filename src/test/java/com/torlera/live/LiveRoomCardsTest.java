package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlera.live.LiveRoomsTest.other;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.dialogV2.PersonalGiftRankDialog;
import com.torlera.main.presenter.CheckLivePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Dialogs a room opens, opened from the audience room itself (entered through the room check with
 * a LiveBean of the stand-in's voice room 10002), with the server stand-in behind.
 */
public class LiveRoomCardsTest extends AppTestBase {

    static final String VOICE_ANCHOR = "10002";

    static void idle() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private static org.robolectric.android.controller.ActivityController<LiveAudienceActivityV2> sRoom;

    /** A room another test class left open is forgotten (the app keeps one room at a time, statically). */
    @org.junit.Before
    public void noRoomOpen() {
        LiveAudienceActivityV2.audienceActivity = null;
    }

    /** The room is left after each test (it is one per app: the next one starts only when it is gone). */
    @org.junit.After
    public void leaveRoom() {
        if (sRoom != null) {
            sRoom.pause().stop().destroy();
            sRoom = null;
        }
    }

    /** The signed-in user enters the anchor's room as the home list does. */
    static LiveAudienceActivityV2 enter(String liveUid) {
        LiveBean bean = JSON.parseObject(call("Live.getLiveInfo", "liveuid", liveUid).getJSONArray("info").getJSONObject(0).toJSONString(), LiveBean.class);
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        new CheckLivePresenter(host).watchLive(bean);
        sRoom = Robolectric.buildActivity(LiveAudienceActivityV2.class, nextStarted(host)).setup();
        LiveAudienceActivityV2 room = sRoom.get();
        waitFor(() -> room.getSocketClient()); // the room's enter answer has come (the room socket is made from it)
        return room;
    }

    static <T extends DialogFragment> T shown(LiveAudienceActivityV2 room, String tag) {
        @SuppressWarnings("unchecked")
        T f = waitFor(() -> {
            Fragment x = room.getSupportFragmentManager().findFragmentByTag(tag);
            return x instanceof DialogFragment && ((DialogFragment) x).getDialog() != null ? (T) x : null;
        });
        return f;
    }

    /** A phone no earlier test used: a new user, on no seat and following no one. */
    static String newPhone() {
        return "137" + (10000000 + (System.nanoTime() / 1000) % 89999999);
    }

    /** The row whose R.id.name-like text view (given id) shows the text. */
    static View rowShowing(RecyclerView list, int textId, String text) {
        return waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(i);
                if (vh != null && text.contentEquals(((TextView) vh.itemView.findViewById(textId)).getText())) {
                    return vh.itemView;
                }
            }
            return null;
        });
    }

    /** A viewer opens the anchor's card in the room and follows; the card says so and the server keeps it. */
    @Test
    public void userCardFollowsTheAnchor() {
        String[] me = {signIn(newPhone()), null};
        me[1] = com.torlera.common.CommonAppConfig.getInstance().getToken();
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        room.showUserDialog(VOICE_ANCHOR);
        DialogFragment card = shown(room, "LiveUserDialogFragmentV2");
        TextView followText = card.getDialog().findViewById(R.id.follow_text);
        assertEquals("关注", followText.getText().toString());
        card.getDialog().findViewById(R.id.btn_follow).performClick();
        waitFor(() -> "已关注".contentEquals(followText.getText()) ? true : null);
        assertEquals(1, callAs(me, "Live.getLiveUser", "touid", VOICE_ANCHOR, "liveuid", VOICE_ANCHOR)
                .getJSONArray("info").getJSONObject(0).getIntValue("isattention"));
    }

    /** A viewer taps a free seat and confirms; the application for that seat reaches the server and the dialog closes. */
    @Test
    public void seatApplicationConfirmed() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        room.onlyApplyUpMic(3);
        DialogFragment apply = shown(room, "AudienceApplyUpFragment");
        apply.getDialog().findViewById(R.id.btn_apply).performClick();
        waitFor(() -> apply.isAdded() ? null : true);
        JSONObject state = LiveRoomsTest.mine("Linkmic.getVoiceMicApplyList", "stream", room.getStream())
                .getJSONArray("info").getJSONObject(0);
        assertEquals(3, state.getIntValue("position"));
    }

    /** A room admin opens the invite window, invites a viewer up; the server has the invite and the row counts down. */
    @Test
    public void adminInvitesAViewerUp() {
        String[] anchor = other("13800000002"), guest = other(newPhone());
        String guestName = callAs(guest, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        String stream = LiveRoomsTest.streamOf(VOICE_ANCHOR);
        callAs(guest, "Live.enterRoom", "liveuid", VOICE_ANCHOR, "stream", stream);
        callAs(guest, "Live.sendEnterRoomMsg", "liveuid", VOICE_ANCHOR, "stream", stream);
        String admin = signIn("13800000003");
        callAs(anchor, "Live.setAdmin", "liveuid", VOICE_ANCHOR, "touid", admin);
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        room.openInviteWindow();
        DialogFragment invite = shown(room, "LiveInviteFragmentV2");
        RecyclerView list = invite.getDialog().findViewById(R.id.recyclerView);
        rowShowing(list, R.id.name, guestName).findViewById(R.id.btn_invite).performClick();
        waitFor(() -> ((TextView) rowShowing(list, R.id.name, guestName).findViewById(R.id.btn_invite)).getText().toString().endsWith("s") ? true : null);
        boolean counted = false;
        for (Object o : LiveRoomsTest.mine("Linkmic.getInviteUserList", "stream", stream, "type", "room", "limit", "100")
                .getJSONArray("info").getJSONObject(0).getJSONArray("list")) {
            counted |= guest[0].equals(((JSONObject) o).getString("id")) && ((JSONObject) o).getIntValue("invite_cooldown") > 0;
        }
        assertTrue(counted);
    }

    /** The coins under the anchor's seat open the gifts the anchor got in the room, by sender; tapping a sender opens that sender's card. */
    @Test
    public void personalGiftRankListsSenders() {
        String[] fan = other("13800000004");
        callAs(fan, "Gift.sendGift", "liveuid", VOICE_ANCHOR, "touids", VOICE_ANCHOR, "giftid", "1", "giftcount", "1", "ispack", "0");
        signIn("13800000003");
        LiveAudienceActivityV2 room = LiveTestBase.enterMultiRoom(VOICE_ANCHOR);
        try {
            com.torlera.live.widget.ChatRoomVoiceView seat = waitFor(() -> {
                com.torlera.live.viewsv2.ChatRoom seats = (com.torlera.live.viewsv2.ChatRoom) room.getLiveChatRoomLinkMicViewHolder();
                Object s = seats == null ? null : seats.getPlayerList().get(0);
                return s instanceof com.torlera.live.widget.ChatRoomVoiceView && ((com.torlera.live.widget.ChatRoomVoiceView) s).getUserData() != null
                        && VOICE_ANCHOR.equals(((com.torlera.live.widget.ChatRoomVoiceView) s).getUserData().getUid()) ? (com.torlera.live.widget.ChatRoomVoiceView) s : null;
            });
            seat.getCoinGroup().performClick();
            PersonalGiftRankDialog dialog = shown(room, "rank_gift");
            idle();
            rowShowing(dialog.getDialog().findViewById(R.id.record_list), R.id.nickname, "星星").performClick();
            shown(room, "LiveUserDialogFragmentV2");
        } finally {
            LiveTestBase.leave();
        }
    }

    /** The voice room's function panel; its sound-effect entry opens the switches, and a switch turns the gift animation off. */
    @Test
    public void functionPanelOpensSoundEffects() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        room.showFunctionDialogVoice(false);
        DialogFragment panel = shown(room, "LiveFunctionDialogFragment");
        rowShowing(panel.getDialog().findViewById(R.id.recyclerView), R.id.name, "音效").performClick();
        DialogFragment effects = shown(room, "LiveSoundEffectFragment");
        android.widget.CompoundButton gifts = effects.getDialog().findViewById(R.id.gift_animation_switch);
        assertTrue(gifts.isChecked());
        gifts.performClick();
        assertTrue(!com.torlera.common.CommonAppConfig.getInstance().isLiveGiftAnimationEnabled());
    }

    /** The anchor's invite up (its client's IM voiceRoom action 7) reaches the room; the viewer accepts, the seat application goes to the server and the dialog closes. */
    @Test
    public void invitedViewerAccepts() {
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        LiveRoomJobsTest.push(VOICE_ANCHOR, VOICE_ANCHOR, "voiceRoom", 7, "{\"touid\":\"" + me + "\"}");
        DialogFragment invited = shown(room, "AudienceInvitedUpFragment");
        invited.getDialog().findViewById(R.id.btn_apply).performClick();
        waitFor(() -> invited.isAdded() ? null : true);
        boolean applied = false;
        for (Object o : callAs(other("13800000002"), "Linkmic.getVoiceMicApplyList", "stream", room.getStream()).getJSONArray("info").getJSONObject(0).getJSONArray("list")) {
            applied |= me.equals(((JSONObject) o).getString("id"));
        }
        assertTrue(applied);
    }

    /** In the room: a link-mic invite of the room's own anchor (the InviteEvent the app's global socket posts) accepted seats the viewer on the server. */
    @Test
    public void linkMicInviteOfTheAnchorAcceptedSeatsTheViewer() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        String[] me = {signIn(newPhone()), com.torlera.common.CommonAppConfig.getInstance().getToken()};
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        try {
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.torlera.common.event.InviteEvent(2, room.getStream(), VOICE_ANCHOR, "阿杰", "", 3));
            DialogFragment invite = shown(room, "LinkmicInviteDialogInRoom");
            assertTrue(((TextView) invite.getDialog().findViewById(R.id.invite_content)).getText().toString().contains("阿杰"));
            invite.getDialog().findViewById(R.id.btn_accept).performClick();
            waitFor(() -> LiveRoomJobsTest.seats().contains("\"uid\":\"" + me[0] + "\"") ? true : null);
        } finally {
            callAs(me, "Linkmic.userDownVoiceMic", "liveuid", VOICE_ANCHOR);
        }
    }

    /** From another room: after login the app's global socket (the config's address) takes an anchor's link-mic invite into the viewer's room; accepted, the viewer leaves for the inviter's room. */
    @Test
    public void linkMicInviteFromAnotherRoomMovesTheViewer() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        String me = signIn(newPhone());
        Robolectric.buildActivity(com.torlera.main.activity.MainActivity.class).setup();
        waitFor(() -> standin.server.SocketServer.online(me) ? true : null);
        LiveAudienceActivityV2 room = enter("10001");
        callAs(other("13800000021"), "Linkmic.sendInvite", "touid", me, "stream", LiveRoomsTest.streamOf("10021"));
        DialogFragment invite = shown(room, "LinkmicInviteDialogInRoom");
        invite.getDialog().findViewById(R.id.btn_accept).performClick();
        waitFor(() -> room.isFinishing() ? true : null);
        sRoom.pause().stop().destroy(); // the finishing room goes, as Android ends it
        sRoom = null;
        LiveBean next = waitFor(() -> {
            android.content.Intent i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i == null ? null : i.<LiveBean>getParcelableExtra("liveBean");
        });
        assertEquals("10021", next.getUid());
        assertTrue(next.isFromInvite());
    }

    /** A viewer blocks another viewer from the card after confirming; the card offers to unblock and the server keeps the block. */
    @Test
    public void userCardBlocksAfterConfirm() {
        String[] me = {signIn(newPhone()), null};
        me[1] = com.torlera.common.CommonAppConfig.getInstance().getToken();
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        room.showUserDialog("10003");
        DialogFragment card = shown(room, "LiveUserDialogFragmentV2");
        TextView black = card.getDialog().findViewById(R.id.btn_black);
        waitFor(() -> "拉黑".contentEquals(black.getText()) ? true : null); // the card's own block state has come
        black.performClick();
        idle();
        // the confirmation, whatever else the room has shown since
        android.app.AlertDialog confirm = waitFor(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d instanceof android.app.AlertDialog && d.isShowing() && String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()).startsWith("确认要将")) return (android.app.AlertDialog) d;
            }
            return null;
        });
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "解除拉黑".contentEquals(black.getText()) ? true : null);
        assertEquals(1, callAs(me, "Live.getLiveUser", "touid", "10003", "liveuid", VOICE_ANCHOR)
                .getJSONArray("info").getJSONObject(0).getIntValue("isblack"));
    }

    /** The card of user 10044 (雨迷4) opened in the voice room by the signed-in user, once the server's user data came. */
    static android.app.Dialog cardOf10044(LiveAudienceActivityV2 room) {
        room.showUserDialog("10044");
        android.app.Dialog card = shown(room, "LiveUserDialogFragmentV2").getDialog();
        waitFor(() -> "雨迷4".contentEquals(((TextView) card.findViewById(R.id.name)).getText()) ? true : null);
        return card;
    }

    /** Chat: the card of a friend (follows both ways) opens the private chat with that user. */
    @Test
    public void userCardOpensThePrivateChatWithAFriend() {
        String[] friend = other("13800000044"), me = {signIn("13800000043"), com.torlera.common.CommonAppConfig.getInstance().getToken()};
        callAs(me, "User.setAttention", "touid", friend[0], "type", "1");
        callAs(friend, "User.setAttention", "touid", me[0], "type", "1");
        Object[] config = {null}; // the app's start loads the config (its private-message switch)
        com.torlera.common.CommonAppConfig.getInstance().getConfig(new com.torlera.common.interfaces.CommonCallback<com.torlera.common.bean.ConfigBean>() {
            @Override
            public void callback(com.torlera.common.bean.ConfigBean bean) {
                config[0] = bean;
            }
        });
        waitFor(() -> config[0]);
        try {
            LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
            cardOf10044(room).findViewById(R.id.btn_pri_msg).performClick();
            android.content.Intent chat = nextStarted(room);
            assertEquals(com.torlera.im.activity.ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals(friend[0], ((com.torlera.common.bean.UserBean) chat.getParcelableExtra("userBean")).getId());
        } finally {
            callAs(me, "User.setAttention", "touid", friend[0], "type", "0");
            callAs(friend, "User.setAttention", "touid", me[0], "type", "0");
        }
    }

    /** Report: the card's report opens the report screen for that user; a reason sent is taken by the server. */
    @Test
    public void userCardReportsTheUser() {
        signIn("13800000043");
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        cardOf10044(room).findViewById(R.id.btn_report).performClick();
        Activity report = Robolectric.buildActivity(com.torlera.common.activity.LiveReportActivity.class, nextStarted(room)).setup().get();
        android.widget.RadioGroup reasons = report.findViewById(R.id.report_reasons);
        waitFor(() -> reasons.getChildCount() > 0 ? true : null);
        reasons.getChildAt(0).performClick();
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> report.isFinishing() ? true : null);
        assertEquals("举报成功，我们会尽快处理", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The room's share panel (function panel, 分享) copies the share link the server gives the user. */
    @Test
    public void shareCopiesTheLink() {
        String[] me = {signIn(newPhone()), com.torlera.common.CommonAppConfig.getInstance().getToken()};
        LiveAudienceActivityV2 room = enter(VOICE_ANCHOR);
        room.showFunctionDialogVoice(false);
        DialogFragment panel = shown(room, "LiveFunctionDialogFragment");
        rowShowing(panel.getDialog().findViewById(R.id.recyclerView), R.id.name, "分享").performClick();
        View copy = waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy));
        View popup = copy;
        while (!(popup instanceof com.torlera.live.dialog.LiveShareDialog)) popup = (View) popup.getParent();
        com.torlera.live.dialog.LiveShareDialog share = (com.torlera.live.dialog.LiveShareDialog) popup;
        waitFor(() -> share.getLink().isEmpty() ? null : true);
        copy.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) room.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(callAs(me, "agent.getQrCode").getJSONArray("info").getJSONObject(0).getString("href"),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** In the K-song room a viewer orders a song for a mic user with the room's song gift; the queue shows the request. */
    @Test
    public void ktvSongOrderedAndQueued() {
        signIn("13800000004");
        LiveAudienceActivityV2 room = enter("10009");
        View order = room.findViewById(R.id.btn_order_list);
        assertEquals(View.VISIBLE, order.getVisibility());
        order.performClick();
        DialogFragment songs = shown(room, "order_song");
        TextView gift = songs.getDialog().findViewById(R.id.tv_gift_name);
        waitFor(() -> "玫瑰".contentEquals(gift.getText()) ? true : null);
        rowShowing(songs.getDialog().findViewById(R.id.recycler_mic_users), R.id.tv_mic_label, "1号麦");
        songs.getDialog().findViewById(R.id.btn_order_song).performClick();
        waitFor(() -> songs.isAdded() ? null : true);
        try { Thread.sleep(600); } catch (InterruptedException e) { throw new IllegalStateException(e); } // a second tap, not a double tap (the room drops taps within 500 ms)
        order.performClick();
        DialogFragment again = shown(room, "order_song");
        again.getDialog().findViewById(R.id.btn_order_list).performClick();
        DialogFragment queue = shown(room, "QueueListFragment");
        View row = rowShowing(queue.getDialog().findViewById(R.id.recycler_waiting_list), R.id.tv_user_nickname, "星星");
        assertEquals("麦霸", ((TextView) row.findViewById(R.id.tv_target_nickname)).getText().toString());
    }
}
