package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.torlera.common.CommonAppConfig;
import com.torlera.live.activityv2.LiveAudienceActivityV2;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;

/**
 * The exclusive (paid 1-to-1) room's dialogs as the audience room opens them, with the server and
 * IM stand-ins behind.
 */
public class LiveExclusiveRoomDialogsTest extends LiveTestBase {

    @After
    public void leaveRooms() {
        leave();
    }

    /** A viewer taken into the exclusive room with coins for this minute only is warned (balances, countdown) and sent to top up. */
    @Test
    public void exclusiveRoomWarnsWhenTheNextMinuteCannotBePaid() {
        String[] anchor = LiveRoomsTest.other("13800000001");
        String[] me = {signIn(newPhone()), CommonAppConfig.getInstance().getToken()};
        standin.server.Store.markPaid(callAs(me, "UserCoin.toBuyCoin", "rule_id", "1", "pay_type", "wx")
                .getJSONObject("info").getString("order_no")); // 60 diamonds
        callAs(me, "Gift.sendGift", "liveuid", LiveRoomJobsTest.VIDEO_ANCHOR, "touids", LiveRoomJobsTest.VIDEO_ANCHOR,
                "giftid", "1", "giftcount", "25", "ispack", "0");
        long left = LiveRoomJobsTest.coin(me);
        LiveAudienceActivityV2 room = enter(LiveRoomJobsTest.VIDEO_ANCHOR);
        long price = LiveRoomJobsTest.inviteToExclusiveRoom(anchor, me[0]);
        assertEquals(true, left >= price && left < 2 * price);
        shown(room, "ExclusiveRoomInviteDialog").getDialog().findViewById(R.id.btn_accept).performClick();
        Dialog warning = shown(room, "ExclusiveRoomBalanceInsufficientDialog").getDialog();
        assertEquals("当前余额：" + (left - price) + "钻石\n需要余额：" + price + "钻石",
                ((TextView) warning.findViewById(R.id.balance_info_text)).getText().toString());
        warning.findViewById(R.id.btn_recharge).performClick();
        shown(room, "LivePurchaseDiamondDialog");
    }

    /** The room's votes button opens the room rankings; the contribution board shows the viewer's gift at the top. */
    @Test
    public void votesButtonOpensTheRoomRankings() {
        String[] me = {signIn(newPhone()), CommonAppConfig.getInstance().getToken()};
        standin.server.Store.markPaid(callAs(me, "UserCoin.toBuyCoin", "rule_id", "3", "pay_type", "wx")
                .getJSONObject("info").getString("order_no")); // 980 diamonds
        String name = callAs(me, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        LiveAudienceActivityV2 room = enter(LiveRoomJobsTest.VIDEO_ANCHOR);
        callAs(me, "Gift.sendGift", "liveuid", LiveRoomJobsTest.VIDEO_ANCHOR, "stream", room.getStream(),
                "touids", LiveRoomJobsTest.VIDEO_ANCHOR, "giftid", "1", "giftcount", "900", "ispack", "0");
        room.findViewById(R.id.btn_votes).performClick();
        androidx.fragment.app.DialogFragment ranking = shown(room, "LiveRankingFragment");
        waitFor(() -> LiveRoomsTest.shows(ranking.getDialog().getWindow().getDecorView(), name) ? true : null);
    }

    /** The room rankings closed before their answer comes; the answer leaves the room as it was. */
    @Test
    public void roomRankingsClosedBeforeTheirAnswer() throws InterruptedException {
        String[] me = {signIn(newPhone()), CommonAppConfig.getInstance().getToken()};
        standin.server.Store.markPaid(callAs(me, "UserCoin.toBuyCoin", "rule_id", "1", "pay_type", "wx")
                .getJSONObject("info").getString("order_no")); // 60 diamonds
        LiveAudienceActivityV2 room = enter(LiveRoomJobsTest.VIDEO_ANCHOR);
        callAs(me, "Gift.sendGift", "liveuid", LiveRoomJobsTest.VIDEO_ANCHOR, "stream", room.getStream(),
                "touids", LiveRoomJobsTest.VIDEO_ANCHOR, "giftid", "1", "giftcount", "1", "ispack", "0");
        room.findViewById(R.id.btn_votes).performClick();
        room.getSupportFragmentManager().executePendingTransactions();
        ((androidx.fragment.app.DialogFragment) room.getSupportFragmentManager().findFragmentByTag("LiveRankingFragment")).dismiss();
        room.getSupportFragmentManager().executePendingTransactions();
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(null, showing(room, "LiveRankingFragment"));
    }

    /** The room's balance warning counts down while the room is in the background; at zero it closes without a crash. */
    @Test
    public void balanceWarningEndsWhileTheRoomIsInTheBackground() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(LiveRoomJobsTest.VIDEO_ANCHOR);
        room.onExclusiveRoomBalanceInsufficient(LiveRoomJobsTest.VIDEO_ANCHOR, "1", 5, 10, 2);
        shown(room, "ExclusiveRoomBalanceInsufficientDialog");
        sRoom.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        sRoom.start().resume();
        assertEquals(null, room.getSupportFragmentManager().findFragmentByTag("ExclusiveRoomBalanceInsufficientDialog"));
    }

    /** The room is recreated under the balance warning; the warning's top-up button still opens the room's top-up sheet. */
    @Test
    public void balanceWarningTopsUpAfterTheRoomIsRecreated() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter(LiveRoomJobsTest.VIDEO_ANCHOR);
        room.onExclusiveRoomBalanceInsufficient(LiveRoomJobsTest.VIDEO_ANCHOR, "1", 5, 10, 30);
        shown(room, "ExclusiveRoomBalanceInsufficientDialog");
        sRoom.recreate();
        LiveAudienceActivityV2 again = sRoom.get();
        shown(again, "ExclusiveRoomBalanceInsufficientDialog").getDialog().findViewById(R.id.btn_recharge).performClick();
        shown(again, "LivePurchaseDiamondDialog");
    }
}
