/*
 * Tests the exclusive call overlay against the TRTC manager in a Robolectric activity. A helper
 * first joins a channel as uid 30001, with remote user 20002 already entered, and then adds the
 * holder to the page. The first test binds both videos and lets the main looper run so the render
 * callback fires. It then checks which container holds which video view, swaps the views by
 * tapping the small container, and routes the header and hang-up taps to the action listener. The
 * second test releases the holder before the looper runs and checks that the overlay is gone and
 * nothing stays bound or capturing.
 */
package com.torlera.live.viewsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.live.R;
import com.torlera.trtc.TRTCListener;
import com.torlera.trtc.TRTCManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The exclusive 1-to-1 room overlay (room type 99), in a plain activity with the holder's own
 * constructor: the other side big, the own camera small, swapping on a tap, earnings for the
 * anchor, hang-up.
 */
public class ExclusiveRoomViewHolderTest extends AppTestBase {

    @After
    public void release() {
        // TRTCManager is used only through static calls here, so it is released after every test
        // and the next test's init starts with no channel or bindings left over.
        TRTCManager.release();
    }

    @Test
    public void overlayPlaysBothSidesSwapsAndHangsUp() {
        FrameLayout page = new FrameLayout(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        ExclusiveRoomViewHolder holder = overlayOnACall(page);
        holder.setAnchorHeader("20002", "主播", null);
        holder.setAnchorMode(true);
        holder.setPrivateEarnings(120);
        List<String> events = new ArrayList<>();
        // The render listener is set before the videos are bound, so a render event delivered
        // while the looper idles below is recorded.
        holder.setVideoRenderListener(() -> events.add("rendered"));
        holder.setActionListener(new ExclusiveRoomViewHolder.ActionListener() {
            @Override
            public void onHangupClick() {
                events.add("hangup");
            }

            @Override
            public void onAnchorHeaderClick(String anchorUid) {
                events.add("header " + anchorUid);
            }
        });
        holder.setupRemoteVideo(20002);
        holder.setupLocalVideo(30001);
        // Three seconds of looper time let the posted bind and render work run; the assertions
        // below read state that this work sets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(events.contains("rendered"));
        FrameLayout big = holder.getRemoteVideoContainer();
        FrameLayout small = holder.getLocalVideoContainer();
        assertTrue(big.getChildAt(0) instanceof TXCloudVideoView);
        assertTrue(TRTCManager.isRemoteViewBound(20002));
        assertTrue(TRTCManager.isLocalCameraCapturing());
        // The label shows the 120 passed to setPrivateEarnings above, with anchor mode on.
        assertEquals("视频收益:120钻石", ((TextView) page.findViewById(R.id.exclusive_private_earnings)).getText().toString());

        // A tap on the small window puts the other side there and the own camera in the big one.
        TXCloudVideoView remoteBefore = (TXCloudVideoView) big.getChildAt(0);
        small.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(small.getChildAt(0) instanceof TXCloudVideoView);
        // After the swap the big container holds a different view from the remote one read before,
        // and the remote user must still be bound.
        assertTrue(big.getChildAt(0) != remoteBefore);
        assertTrue(TRTCManager.isRemoteViewBound(20002));

        page.findViewById(R.id.exclusive_anchor_header).performClick();
        page.findViewById(R.id.exclusive_room_hangup_btn).performClick();
        // The last two entries are checked by index because "rendered" may be recorded more than
        // once; the header tap passes the uid given to setAnchorHeader.
        assertEquals("header 20002", events.get(events.size() - 2));
        assertEquals("hangup", events.get(events.size() - 1));
    }

    /** A hang-up at once after the bind, before the overlay is laid out: the overlay goes, and nothing plays. */
    @Test
    public void hangUpBeforeLayoutClosesTheOverlay() {
        FrameLayout page = new FrameLayout(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        ExclusiveRoomViewHolder holder = overlayOnACall(page);
        holder.setupRemoteVideo(20002);
        holder.setupLocalVideo(30001);
        // The holder is released with no looper time at all, so none of its posted layout or bind
        // work has run yet.
        holder.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Zero children means the view that addToParent put on the page was taken off again.
        assertEquals(0, page.getChildCount());
        assertFalse(TRTCManager.isRemoteViewBound(20002));
        assertFalse(TRTCManager.isLocalCameraCapturing());
    }

    /** A room's TRTC events this overlay does not use. */
    public static class NoTrtcEvents implements TRTCListener {
        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onJoinChannelFailed(String channelId, int errorCode) {
        }

        @Override
        public void onFirstLocalVideoFrame() {
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid) {
        }

        @Override
        public void onFirstLocalVideoFramePublished() {
        }

        @Override
        public void onFirstLocalAudioFramePublished() {
        }

        @Override
        public void onAudioVolumeIndication(Object[] userVolumes, int totalVolume, int u) {
        }

        @Override
        public void onStartVideoFailed(String channelId, int errorCode) {
        }
    }

    /** The page shown in its activity, in a call with the remote user 20002, and the overlay added on it. */
    private static ExclusiveRoomViewHolder overlayOnACall(FrameLayout page) {
        AppCompatActivity activity = (AppCompatActivity) page.getContext();
        activity.setContentView(page);
        // Init, joining the channel and entering the remote user must happen in this order, so
        // that setupRemoteVideo(20002) finds a user in a joined channel.
        TRTCManager.init(activity, "YOUR_TRTC_SDK_APP_ID", new NoTrtcEvents());
        TRTCManager.joinChannel("user-sign", "10003", 30001);
        TRTCCloud.simulateRemoteUserEnter("20002");

        ExclusiveRoomViewHolder holder = new ExclusiveRoomViewHolder(activity, page);
        holder.addToParent();
        return holder;
    }
}
