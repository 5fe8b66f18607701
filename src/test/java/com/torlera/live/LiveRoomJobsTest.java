package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlera.live.activityv2.LiveAudienceActivityV2;

import org.junit.After;
import org.junit.Test;

/**
 * Audience-side jobs of the rooms, each entered through the room check, with the server and
 * IM/TRTC stand-ins behind.
 */
public class LiveRoomJobsTest extends LiveTestBase {

    static final String VIDEO_ANCHOR = "10001", VOICE_ANCHOR = "10002";

    @After
    public void leaveRooms() {
        leave();
    }

    /** The room's IM channel and push dispatcher: a viewer entering (SystemNot 4) and a gift (SendGift) the server pushes change the count and the chat. */
    @Test
    public void pushedEnterAndGiftShowInTheRoom() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(VIDEO_ANCHOR);
        String[] fan = LiveRoomsTest.other("13800000004");
        String stream = room.getStream();
        LiveRoomsTest.as(fan, "Live.enterRoom", "liveuid", VIDEO_ANCHOR, "stream", stream);
        LiveRoomsTest.as(fan, "Live.sendEnterRoomMsg", "liveuid", VIDEO_ANCHOR, "stream", stream);
        LiveRoomsTest.as(fan, "Gift.sendGift", "liveuid", VIDEO_ANCHOR, "stream", stream, "touids", VIDEO_ANCHOR, "giftid", "1", "giftcount", "1", "ispack", "0");
        waitFor(() -> chatShows(room, "送给小雨 1个玫瑰"));
        assertTrue(LiveRoomsTest.shows(room.getWindow().getDecorView(), "星星 → 小雨 玫瑰 x1"));
        assertEquals(LiveRoomsTest.call("Live.getLiveInfo", "liveuid", VIDEO_ANCHOR).getJSONArray("info").getJSONObject(0).getString("nums"),
                LiveRoomsTest.text(room, R.id.tv_user_num));
        LiveRoomsTest.as(fan, "Live.quitRoom", "liveuid", VIDEO_ANCHOR, "stream", stream);
    }
}
