/*
 * Exercises TRTCManager's static API: init with a listener, join a channel, play a remote user
 * into a seat's view, report volumes, publish the mic, and a join without a sign. A recording
 * TRTCListener turns callbacks into strings in events, and lambdas in each test collect join and
 * volume reports into lists. Each test waits for the expected entry and then asserts on it.
 * TRTCCloud's simulate methods inject remote users and volumes. release runs after every test so
 * no state carries between them.
 */
package com.torlera.trtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.torlera.jiayuanmiai.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * TRTCManager as the rooms drive it, on the TRTC stand-in: joining a room, playing a remote user
 * into a seat's view, volume reports for the ripples, and the token path of a failed join.
 */
public class TRTCManagerTest extends AppTestBase {

    /**
     * JUnit 4 makes a new instance per test, so each test starts with an empty log.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Only token expiry, join failure, first remote frame and first published local audio are
     * logged; the other callbacks do nothing.
     */
    private final TRTCListener listener = new TRTCListener() {
        @Override
        public void onTokenExpired() {
            events.add("tokenExpired");
        }

        @Override
        public void onJoinChannelFailed(String channelId, int errorCode) {
            events.add("joinFailed " + channelId + " " + errorCode);
        }

        @Override
        public void onFirstLocalVideoFrame() {
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid) {
            events.add("remoteFrame " + uid);
        }

        @Override
        public void onFirstLocalVideoFramePublished() {
        }

        @Override
        public void onFirstLocalAudioFramePublished() {
            events.add("audioPublished");
        }

        @Override
        public void onAudioVolumeIndication(Object[] userVolumes, int totalVolume, int u) {
        }

        @Override
        public void onStartVideoFailed(String channelId, int errorCode) {
        }
    };

    @After
    public void release() {
        TRTCManager.release();
    }

    @Test
    public void joinPlayRemoteAndReportVolumes() {
        TRTCManager.init(RuntimeEnvironment.getApplication(), "YOUR_TRTC_SDK_APP_ID", listener);
        List<String> joined = new ArrayList<>();
        TRTCManager.setChannelJoinSuccessListener((channel, uid) -> joined.add(channel + " " + uid));
        List<String> volumes = new ArrayList<>();
        TRTCManager.setVolumeIndicationListener((uid, volume, isLocal) -> volumes.add(uid + " " + volume + " " + isLocal));

        // A successful join reports channel and uid, seen here as "10001 30001".
        TRTCManager.joinClientChannel("user-sign", "10001", 30001);
        waitFor(() -> joined.isEmpty() ? null : joined);
        assertEquals("10001 30001", joined.get(0));

        // A seat's TextureView is swapped for the SDK's view, and the remote user's first frame comes.
        TRTCCloud.simulateRemoteUserEnter("20002");
        FrameLayout seat = new FrameLayout(RuntimeEnvironment.getApplication());
        TextureView view = new TextureView(RuntimeEnvironment.getApplication());
        seat.addView(view);
        // startPlayRTC swaps the TextureView in its parent for a TXCloudVideoView, which the
        // seat's first child shows afterwards.
        assertTrue(TRTCManager.startPlayRTC(20002, view));
        waitFor(() -> events.contains("remoteFrame 20002") ? true : null);
        assertTrue(seat.getChildAt(0) instanceof TXCloudVideoView);
        assertTrue(TRTCManager.isRemoteViewBound(20002));

        // A remote user's volume arrives with isLocal false.
        TRTCCloud.simulateUserVoiceVolume("20002", 60);
        waitFor(() -> volumes.isEmpty() ? null : volumes);
        assertEquals("20002 60 false", volumes.get(0));

        // Going up on a seat publishes the own audio.
        TRTCManager.publishVoiceMicInCurrentRoom("user-sign", "10001", 30001);
        waitFor(() -> events.contains("audioPublished") ? true : null);
        assertTrue(TRTCManager.isMicPublisherActive());
    }

    @Test
    public void aMutedRemoteUserStaysMutedOnceTheOwnMicIsOpen() {
        TRTCManager.init(RuntimeEnvironment.getApplication(), "YOUR_TRTC_SDK_APP_ID", listener);
        List<String> joined = new ArrayList<>();
        TRTCManager.setChannelJoinSuccessListener((channel, uid) -> joined.add(channel + " " + uid));
        List<String> volumes = new ArrayList<>();
        TRTCManager.setVolumeIndicationListener((uid, volume, isLocal) -> volumes.add(uid + " " + volume));
        TRTCManager.joinClientChannel("user-sign", "10001", 30001);
        waitFor(() -> joined.isEmpty() ? null : joined);
        TRTCCloud.simulateRemoteUserEnter("20002");

        // The mute is set before the mic is published; the later volume for 20002 must still be
        // reported as 0, so opening the own mic must not undo it.
        TRTCManager.muteRemoteAudio(20002, true);
        TRTCManager.publishVoiceMicInCurrentRoom("user-sign", "10001", 30001);
        // Runs main-looper work due within 400 ms so the publish completes before the volume is
        // injected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        TRTCCloud.simulateUserVoiceVolume("20002", 60);
        waitFor(() -> volumes.isEmpty() ? null : volumes);
        assertEquals("20002 0", volumes.get(volumes.size() - 1));
    }

    @Test
    public void aFailedPkLinkIsMadeWhenTriedAgain() {
        TRTCManager.init(RuntimeEnvironment.getApplication(), "YOUR_TRTC_SDK_APP_ID", listener);
        List<String> joined = new ArrayList<>();
        TRTCManager.setChannelJoinSuccessListener((channel, uid) -> joined.add(channel + " " + uid));
        List<String> volumes = new ArrayList<>();
        TRTCManager.setVolumeIndicationListener((uid, volume, isLocal) -> volumes.add(uid + " " + volume));

        // Not in a room yet: the link fails.
        TRTCManager.connectPkRoom("10009", "20009");
        // Runs the posted work of the failed attempt before joining.
        shadowOf(Looper.getMainLooper()).idle();

        TRTCManager.joinClientChannel("user-sign", "10001", 30001);
        waitFor(() -> joined.isEmpty() ? null : joined);
        // After the join, a second try links the rooms, and volume from the other room's user
        // 20009 is then reported.
        TRTCManager.connectPkRoom("10009", "20009");
        TRTCCloud.simulateUserVoiceVolume("20009", 50);
        waitFor(() -> volumes.isEmpty() ? null : volumes);
        assertEquals("20009 50", volumes.get(0));
    }

    @Test
    public void joinWithoutSignReportsTokenExpiry() {
        TRTCManager.init(RuntimeEnvironment.getApplication(), "YOUR_TRTC_SDK_APP_ID", listener);
        // An empty sign makes the join fail for channel 10002 with error -3320 and also raises
        // token expiry.
        TRTCManager.joinChannel("", "10002", 30001);
        waitFor(() -> events.contains("tokenExpired") ? true : null);
        assertTrue(events.toString(), events.contains("joinFailed 10002 -3320"));
    }
}
