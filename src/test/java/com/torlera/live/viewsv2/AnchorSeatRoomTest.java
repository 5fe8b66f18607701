package com.torlera.live.viewsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torlera.common.CommonAppConfig;
import com.torlera.live.LiveTestBase;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.trtc.TRTCManager;

import org.junit.After;
import org.junit.Test;

/**
 * The anchor's side of a seat room, gone live from the setup screen (LiveTestBase.goLive): the
 * anchor on seat 0, the bottom bar's mic switch muting its microphone, and a free seat's tap opening
 * the invite list.
 */
public class AnchorSeatRoomTest extends LiveTestBase {

    @After
    public void endRoom() {
        leave();
    }

    @Test
    public void anchorSitsOnSeatZeroMutesFromTheBarAndInvitesToAFreeSeat() {
        LiveAnchorActivityV2 room = goLive(3);
        ChatRoom seats = (ChatRoom) room.getLiveChatRoomLinkMicViewHolder();
        assertTrue(seats instanceof IXVoiceChatRoomViewHolder);
        assertEquals(CommonAppConfig.getInstance().getUid(), seats.getUserBean(0).getUid());
        View bar = room.findViewById(R.id.btn_mic_control);
        assertEquals(View.VISIBLE, bar.getVisibility());
        boolean muted = TRTCManager.isLocalAudioMuted();
        bar.performClick();
        waitFor(() -> TRTCManager.isLocalAudioMuted() != muted ? true : null);
        SeatGridsTest.tap(seats.getPlayerList().get(1).getContentView()); // a free seat: the anchor invites someone up
        shown(room, "LiveInviteFragmentV2");
    }
}
