package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.activityv2.LiveVoiceSettingActivity;
import com.torlera.live.dialogV2.GiftSelectDialogFragment;
import com.torlera.live.dialogV2.LiveOrderSongFragmentV2_2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Room screens opened from the room's own buttons: the corona ranking, the voice-room settings, the K-song settings and queue. */
public class LiveRoomEntriesTest extends LiveTestBase {

    @After
    public void endRoom() {
        leave();
    }

    /** A tap on the room's corona ranking lists who gave gifts in this show. */
    @Test
    public void coronaRankOpensFromTheRoom() {
        LiveAnchorActivityV2 room = goLive(1);
        String[] fan = LiveRoomsTest.other("13800000047");
        callAs(fan, "Gift.sendGift", "liveuid", room.getLiveUid(), "touids", room.getLiveUid(), "giftid", "2", "giftcount", "1", "ispack", "0");
        room.findViewById(R.id.corona_rank_txt).performClick();
        DialogFragment rank = shown(room, "CoronaRankDialog");
        LiveRoomCardsTest.rowShowing(rank.getDialog().findViewById(R.id.corona_list), R.id.user_name, "雨迷7");
    }

    /** The voice room's settings button opens the owner's settings screen for this room; a host's row there opens the manage popup, whose dismiss takes the role back on the server. */
    @Test
    public void voiceRoomSettingsOpenFromTheRoom() {
        LiveAnchorActivityV2 room = goLive(3);
        String[] me = {room.getLiveUid(), CommonAppConfig.getInstance().getToken()};
        String[] host = LiveRoomsTest.other(newPhone());
        callAs(me, "Live.setVoiceRole", "liveuid", me[0], "touid", host[0], "role", "2");
        room.findViewById(R.id.btn_voice_room_setting).performClick();
        Intent started = nextStarted(room);
        assertEquals(LiveVoiceSettingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(room.getLiveUid(), started.getStringExtra("liveUid"));
        assertTrue(started.getBooleanExtra("can_manage_admin", false));
        RecyclerView roles = LiveRoomsTest.start(LiveVoiceSettingActivity.class, started).findViewById(R.id.recyclerView);
        LiveRoomCardsTest.rowShowing(roles, R.id.tv_name, nickname(host)).performClick();
        android.widget.PopupWindow popup = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        popup.getContentView().findViewById(R.id.btn_dismiss).performClick();
        waitFor(() -> roles.getAdapter().getItemCount() == 0 ? true : null);
        assertEquals(0, callAs(me, "Live.getVoiceRoleList", "liveuid", me[0]).getJSONArray("info").getJSONObject(0).getJSONArray("list").size());
    }

    static String nickname(String[] user) {
        return callAs(user, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
    }

    /** Opens the K-song anchor's song-request settings and picks the second gift of its gift list. */
    static LiveOrderSongFragmentV2_2 pickSecondSongGift(LiveAnchorActivityV2 room) {
        room.findViewById(R.id.btn_order_song).performClick();
        LiveOrderSongFragmentV2_2 dialog = (LiveOrderSongFragmentV2_2) shown(room, "order_song");
        dialog.getDialog().findViewById(R.id.btn_set_gift).performClick();
        GiftSelectDialogFragment gifts = waitFor(() -> (GiftSelectDialogFragment) dialog.getChildFragmentManager().findFragmentByTag("GiftSelectDialog"));
        RecyclerView list = gifts.getDialog().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter());
        waitFor(() -> list.findViewHolderForAdapterPosition(1)).itemView.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The K-song anchor's song button opens the song-request settings; the gift picked and the jump price are the room's song settings. */
    @Test
    public void kSongAnchorSetsTheSongRequests() {
        LiveAnchorActivityV2 room = goLive(5);
        LiveOrderSongFragmentV2_2 dialog = pickSecondSongGift(room);
        String shown = ((TextView) dialog.getDialog().findViewById(R.id.tv_gift_display)).getText().toString();
        ((EditText) dialog.getDialog().findViewById(R.id.et_cut_price)).setText("30");
        dialog.getDialog().findViewById(R.id.btn_save).performClick();
        waitFor(() -> dialog.isAdded() ? null : true);
        JSONObject settings = call("Live.getRoomSettings", "uid", room.getLiveUid(), "token", com.torlera.common.CommonAppConfig.getInstance().getToken(),
                "stream", room.getStream()).getJSONArray("info").getJSONObject(0);
        assertEquals(LiveOrderSongFragmentV2_2.getCurrentOrderSongGift().getId(), settings.getIntValue("start_gift_id"));
        assertTrue(shown.startsWith(settings.getString("start_gift_name") + "("));
        assertEquals(30, LiveOrderSongFragmentV2_2.getJumpPrice());
    }

    /** A gift picked in the song-request settings and then cancelled is not the song gift later settings show. */
    @Test
    public void kSongGiftPickedThenCancelledIsNotKept() {
        LiveOrderSongFragmentV2_2.setCurrentOrderSongGift(null); // the default gift, as in a new app
        LiveOrderSongFragmentV2_2 dialog = pickSecondSongGift(goLive(5));
        dialog.getDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, LiveOrderSongFragmentV2_2.getCurrentOrderSongGift().getId());
    }

    /** The K-song anchor's order-list button opens the song queue, where a viewer's request is started: it shows as the current song and leaves the waiting list. */
    @Test
    public void kSongAnchorStartsAQueuedSong() {
        LiveAnchorActivityV2 room = goLive(5);
        String[] anchor = {room.getLiveUid(), CommonAppConfig.getInstance().getToken()};
        callAs(anchor, "Live.setRoomSettings", "stream", room.getStream());
        callAs(LiveRoomsTest.other("13800000047"), "Live.singRequest", "stream", room.getStream());
        room.findViewById(R.id.btn_order_list).performClick();
        android.app.Dialog queue = shown(room, "queue_list").getDialog();
        LiveRoomCardsTest.rowShowing(queue.findViewById(R.id.recycler_waiting_list), R.id.tv_user_nickname, "雨迷7")
                .findViewById(R.id.btn_immediate_sing).performClick();
        android.view.View current = waitFor(() -> queue.findViewById(R.id.layout_current_singing).getVisibility() == android.view.View.VISIBLE ? queue.findViewById(R.id.layout_current_singing) : null);
        waitFor(() -> "雨迷7".contentEquals(((TextView) current.findViewById(R.id.tv_user_nickname)).getText()) ? true : null);
        assertEquals(nickname(anchor), ((TextView) current.findViewById(R.id.tv_target_nickname)).getText().toString());
        assertEquals(android.view.View.VISIBLE, queue.findViewById(R.id.tv_no_waiting).getVisibility());
    }
}
