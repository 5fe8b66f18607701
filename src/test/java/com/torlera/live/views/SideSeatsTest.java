package com.torlera.live.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.tencent.trtc.TRTCCloud;
import com.torlera.live.LiveRoomsTest;
import com.torlera.live.LiveTestBase;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.trtc.TRTCManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The two side seats of a single video room (SingleVoiceMicManager), as a viewer of the seeded
 * room 10021 (小雪, 13800000021) sees and takes them.
 */
public class SideSeatsTest extends LiveTestBase {

    static final String ANCHOR = "10021";

    @After
    public void leaveRoom() {
        leave();
    }

    /** A voiceRoom message of the action from the sender's client to the room. */
    static void push(String sender, String info, int action) {
        V2TIMServerBridge.postGroupCustomMessage("group_" + ANCHOR, sender, ("{\"method\":\"voiceRoom\",\"action\":" + action + ",\"msgtype\":\"0\",\"uid\":\""
                + sender + "\",\"info\":" + info + "}").getBytes(StandardCharsets.UTF_8));
    }

    static boolean seatShows(ViewGroup seats, String name) {
        for (int i = 0; i < seats.getChildCount(); i++) {
            if (name.contentEquals(((TextView) seats.getChildAt(i).findViewById(R.id.tv_name)).getText())) return true;
        }
        return false;
    }

    /** One free side seat shows; the viewer's tap applies for it, and once the anchor agrees the seat shows the viewer and the viewer's camera goes out in it; another viewer seated beside plays in the other seat. */
    @Test
    public void viewerTakesTheFreeSideSeat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String me = signIn(newPhone());
        LiveAudienceActivityV2 room = enter(ANCHOR);
        ViewGroup seats = waitFor(() -> {
            View c = room.findViewById(R.id.voice_mic_container);
            return c != null && c.getVisibility() == View.VISIBLE && ((ViewGroup) c).getChildCount() == 1 ? (ViewGroup) c : null;
        });
        View seat = seats.getChildAt(0);
        assertEquals(View.VISIBLE, seat.findViewById(R.id.mic_empty_group).getVisibility());
        seat.performClick();
        DialogFragment apply = shown(room, "AudienceApplyUpFragment");
        apply.getDialog().findViewById(R.id.btn_apply).performClick();
        waitFor(() -> apply.isAdded() ? null : true);
        String[] anchor = LiveRoomsTest.other("13800000021");
        try {
            int position = call("Linkmic.handleVoiceMicApply", "uid", anchor[0], "token", anchor[1], "stream", room.getStream(), "touid", me)
                    .getJSONArray("info").getJSONObject(0).getIntValue("position");
            assertEquals(1, position);
            push(ANCHOR, "{\"touid\":\"" + me + "\",\"toname\":\"用户" + me + "\",\"avatar\":\"\",\"position\":1}", 2);
            ViewGroup player = seat.findViewById(R.id.mic_player);
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the push starts 400 ms after the stream came
                return player.getVisibility() == View.VISIBLE && player.getChildCount() > 0 && TRTCManager.isMicPublisherActive() ? true : null;
            });
            assertEquals("用户" + me, ((TextView) seat.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(2, seats.getChildCount()); // both side seats show once one is taken

            // another viewer takes the other seat and its client tells the room it publishes (voiceRoom action 5): its video plays in that seat
            String[] guest = LiveRoomsTest.other(newPhone());
            call("Linkmic.applyVoiceLiveMic", "uid", guest[0], "token", guest[1], "stream", room.getStream(), "position", "2");
            call("Linkmic.handleVoiceMicApply", "uid", anchor[0], "token", anchor[1], "stream", room.getStream(), "touid", guest[0]);
            TRTCCloud.simulateRemoteUserEnter(guest[0]);
            push(ANCHOR, "{\"touid\":\"" + guest[0] + "\",\"toname\":\"用户" + guest[0] + "\",\"avatar\":\"\",\"position\":2}", 2);
            waitFor(() -> seatShows(seats, "用户" + guest[0]) ? true : null); // the group's pushes are handled each in its own coroutine: seated first
            push(guest[0], "{\"uid\":\"" + guest[0] + "\",\"user_stream\":\"" + room.getStream() + "_" + guest[0] + "\"}", 5);
            waitFor(() -> TRTCManager.isRemoteViewBound(Integer.parseInt(guest[0])) && seatShows(seats, "用户" + guest[0]) ? true : null);
            call("Linkmic.userDownVoiceMic", "uid", guest[0], "token", guest[1], "liveuid", ANCHOR);
        } finally {
            call("Linkmic.userDownVoiceMic", "uid", me, "token", com.torlera.common.CommonAppConfig.getInstance().getToken(), "liveuid", ANCHOR);
        }
    }
}
