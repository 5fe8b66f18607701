/*
 * Tests ordering songs for a seated singer, each through the room's own buttons and dialogs,
 * checked against the server's song list and room settings. Some tests open their own anchor room
 * with goLive (4 or 5, the paid types). Others put a singer on a seeded room's mic and enter that
 * room as a new viewer through enterMultiRoom. Dialogs are found by fragment tag with shown. Seats
 * taken on the server are freed at the end, in a finally block for the viewer tests.
 */
package com.torlera.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.viewsv2.ChatRoom;

import org.junit.After;
import org.junit.Test;

/**
 * Songs ordered for a seated user in the nine-seat video room (OrderSongDialog), as the anchor
 * opens them from the seat's "点单歌曲" button; 13800000047 sings on seat 2.
 */
public class VideoRoomSongTest extends LiveTestBase {

    /**
     * Runs after every test, so the static room controllers set by goLive and enterMultiRoom are
     * destroyed and do not carry into the next test.
     */
    @After
    public void endRoom() {
        leave();
    }

    /**
     * The stream's ordered songs as the server lists them, asked as the given uid-and-token pair;
     * tests read the first entry's mic_uid and status and the list's size.
     */
    private static JSONArray songs(String[] user, LiveAnchorActivityV2 room) {
        return callAs(user, "live.liveMusicList", "stream", room.getStream()).getJSONArray("info");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The anchor orders a song for seat 2 (mic 3) from the seat's button, starts it (the room is told) and ends it. */
    @Test
    public void anchorOrdersStartsAndEndsASongForASeat() {
        LiveAnchorActivityV2 room = goLive(4);
        // The returned pair is the singer's uid and token; singer[0] is later matched against the
        // ordered song's mic_uid.
        String[] singer = LivePkTest.seat(room, 2, LiveRoomsTest.other("13800000047"));
        ((ChatRoom) room.getLiveChatRoomLinkMicViewHolder()).getPlayerList().get(2).getContentView().findViewById(R.id.order_song_btn).performClick();
        android.app.Dialog dialog = shown(room, "song").getDialog();
        RecyclerView list = dialog.findViewById(R.id.list);
        // The dialog's own order button places the order, so the list must grow to exactly one
        // row.
        dialog.findViewById(R.id.order_song_btn).performClick();
        View row = waitFor(() -> list.getAdapter().getItemCount() == 1 ? LivePkTest.row(list, 0) : null);
        assertEquals("雨迷7", text(row, R.id.nickname));
        assertEquals("3号麦", text(row, R.id.target_mic_position));
        assertEquals("开始演唱", text(row, R.id.end_song_btn));
        assertEquals(singer[0], songs(singer, room).getJSONObject(0).getString("mic_uid"));
        // The row's one button moves the song along: a first tap starts it (label 结束演唱, server
        // status 1, a chat line to the room), a second ends it and empties both lists.
        row.findViewById(R.id.end_song_btn).performClick();
        waitFor(() -> "结束演唱".equals(text(LivePkTest.row(list, 0), R.id.end_song_btn)) ? true : null);
        assertEquals(1, songs(singer, room).getJSONObject(0).getIntValue("status"));
        waitFor(() -> chatShows(room, "有请3号麦开始唱歌"));
        // The row is looked up afresh, since the list has redrawn since the first tap.
        LivePkTest.row(list, 0).findViewById(R.id.end_song_btn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0 ? true : null);
        assertEquals(0, songs(singer, room).size());
        callAs(singer, "Linkmic.userDownVoiceMic", "liveuid", room.getLiveUid());
    }

    /** In the K-song room 10009 the order button counts the requests: the viewer orders a song for seat 2 through 点歌 (the song gift), the anchor ends it (queue_update each time). */
    @Test
    public void ktvOrderButtonCountsTheQueue() {
        String[] singer = LiveRoomsTest.other("13800000047");
        // The singer takes seat 2 of seeded room 10009 before the viewer enters; the finally block
        // frees it even when a wait fails.
        callAs(singer, "Linkmic.joinMic", "liveuid", "10009", "position", "2");
        try {
            // The topped-up new viewer can pay for the song gift behind the order button.
            LivePkTest.topUp(new String[]{signIn(newPhone()), com.torlera.common.CommonAppConfig.getInstance().getToken()});
            com.torlera.livex.activity.MultiRoomAudienceActivity room = enterMultiRoom("10009");
            waitFor(() -> room.getMicUsers() != null && room.getMicUsers().stream().anyMatch(b -> !b.isEmpty()) ? true : null);
            TextView count = waitFor(() -> room.findViewById(R.id.btn_order_list));
            // The count text is kept once it reads in the N人已点M首 form; ordering must change it,
            // and finishing the newest queue entry must bring it back.
            String before = waitFor(() -> count.getText().toString().matches("\\d+人已点\\d+首") ? count.getText().toString() : null);
            count.performClick();
            android.app.Dialog order = shown(room, "order_song").getDialog();
            waitFor(() -> ((TextView) order.findViewById(R.id.tv_gift_name)).length() > 0 ? true : null);
            order.findViewById(R.id.btn_order_song).performClick();
            waitFor(() -> before.equals(count.getText().toString()) ? null : true);
            JSONArray queue = call("Live.getRoomSettings", "stream", room.getStream()).getJSONArray("info").getJSONObject(0).getJSONArray("queue_list");
            // The last queue_list entry is taken as the song just ordered.
            callAs(LiveRoomsTest.other("13800000009"), "Live.finishSinging", "stream", room.getStream(),
                    "record_id", queue.getJSONObject(queue.size() - 1).getString("record_id"));
            waitFor(() -> before.equals(count.getText().toString()) ? true : null);
        } finally {
            callAs(singer, "Linkmic.userDownVoiceMic", "liveuid", "10009");
        }
    }

    /** A viewer's song request in the anchor's K-song room (sing_request): the anchor's order button shows the count the push carries. */
    @Test
    public void anchorSeesTheSongRequestCount() {
        LiveAnchorActivityV2 room = goLive(5);
        // The anchor sets gift 1 at price 10 as the room's song gift before the viewer's request.
        callAs(new String[]{room.getLiveUid(), com.torlera.common.CommonAppConfig.getInstance().getToken()}, "Live.setRoomSettings",
                "stream", room.getStream(), "giftid", "1", "price", "10");
        callAs(LiveRoomsTest.other("13800000004"), "Live.singRequest", "stream", room.getStream(), "touid", room.getLiveUid());
        waitFor(() -> "1人已点1首".contentEquals(((TextView) room.findViewById(R.id.btn_order_list)).getText()) ? true : null);
    }

    /** A viewer short of diamonds who orders a song for seat 2 of 10006 is offered the top-up sheet; no song is ordered. */
    @Test
    public void viewerShortOfDiamondsIsOfferedATopUp() {
        String[] singer = LiveRoomsTest.other("13800000047");
        callAs(singer, "Linkmic.joinMic", "liveuid", "10006", "position", "2");
        try {
            // A fresh user with no top-up, so the order cannot be paid for.
            signIn(newPhone());
            com.torlera.livex.activity.MultiRoomAudienceActivity room = enterMultiRoom("10006");
            // Waits for the seat view to exist, then for seat 2 to show the singer, before tapping
            // its order button.
            com.torlera.live.widget.ChatRoomViewHolder seat = waitFor(() -> room.getLiveChatRoomLinkMicViewHolder() == null ? null
                    : ((ChatRoom) room.getLiveChatRoomLinkMicViewHolder()).getPlayerList().get(2));
            waitFor(() -> seat.getUserData() != null && singer[0].equals(seat.getUserData().getUid()) ? true : null);
            seat.getContentView().findViewById(R.id.order_song_btn).performClick();
            shown(room, "song").getDialog().findViewById(R.id.order_song_btn).performClick();
            // The top-up sheet opens under this tag, and the unsigned song-list call confirms
            // nothing was ordered.
            shown(room, "act_dialog_plan");
            assertEquals(0, call("live.liveMusicList", "stream", room.getStream()).getJSONArray("info").size());
        } finally {
            callAs(singer, "Linkmic.userDownVoiceMic", "liveuid", "10006");
        }
    }
}
