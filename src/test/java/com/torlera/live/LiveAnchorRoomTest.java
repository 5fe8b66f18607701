package com.torlera.live;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torlera.live.activityv2.LiveAnchorActivityV2;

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
}
