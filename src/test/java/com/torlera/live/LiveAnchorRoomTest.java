package com.torlera.live;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torlera.live.activityv2.LiveAnchorActivityV2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The anchor's side of a room, opened from the setup screen (LiveTestBase.goLive), with the server
 * and IM/TRTC stand-ins behind.
 */
public class LiveAnchorRoomTest extends LiveTestBase {

    @After
    public void endRoom() {
        leave();
    }

    /** Going live from the setup screen, then ending: the server has the room live, then ended, and the end summary shows. */
    @Test
    public void anchorGoesLiveAndEndsTheLive() {
        LiveAnchorActivityV2 room = goLive(1);
        room.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> room.findViewById(R.id.end_detail_container) != null ? true : null);
        assertEquals(1005, call("Live.getLiveInfo", "liveuid", room.getLiveUid()).getIntValue("code")); // 直播已结束
    }

    /** The dialog fragment the room shows under the tag. */
    static DialogFragment shown(androidx.fragment.app.FragmentActivity room, String tag) {
        return waitFor(() -> {
            Fragment x = room.getSupportFragmentManager().findFragmentByTag(tag);
            return x instanceof DialogFragment && ((DialogFragment) x).getDialog() != null ? (DialogFragment) x : null;
        });
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Whether the room's chat shows the text. */
    static Boolean chatShows(android.app.Activity room, String text) {
        RecyclerView chat = room.findViewById(R.id.chat_recyclerView);
        chat.measure(0, 0);
        chat.layout(0, 0, 1080, 1920);
        return LiveRoomsTest.shows(chat, text) ? true : null;
    }

    /** The user card's mute and kick: the server mutes, then puts the viewer out (no way back in), and the anchor's chat says so. */
    @Test
    public void anchorMutesAndKicksAViewerFromTheCard() {
        LiveAnchorActivityV2 room = goLive(1);
        String[] viewer = LiveRoomsTest.other(newPhone());
        String name = LiveRoomsTest.as(viewer, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        LiveRoomsTest.as(viewer, "Live.enterRoom", "liveuid", room.getLiveUid(), "stream", room.getStream());
        room.showUserDialog(viewer[0]);
        DialogFragment card = shown(room, "LiveUserDialogFragmentV2");
        card.getDialog().findViewById(R.id.btn_shut_down).performClick();
        confirm();
        waitFor(() -> chatShows(room, name + "被禁言"));
        room.showUserDialog(viewer[0]);
        shown(room, "LiveUserDialogFragmentV2").getDialog().findViewById(R.id.btn_kick_out).performClick();
        confirm();
        waitFor(() -> chatShows(room, name + "被踢出房间"));
        assertEquals(1004, LiveRoomsTest.as(viewer, "Live.enterRoom", "liveuid", room.getLiveUid(), "stream", room.getStream()).getIntValue("code"));
    }
}
