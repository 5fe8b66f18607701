/*
 * Robolectric tests that show room dialogs in a fresh FragmentActivity, drive them by clicks, and
 * check the outcome through their listeners and through server calls. The helpers share one flow:
 * host gives each dialog its own activity, idle runs the main looper's queued work such as layout
 * and callbacks, and mine queries a service as whoever is signed in. The uid and token are read at
 * each call, so every test signs in before its first mine. micApplyQueueAgreed relies on that by
 * switching from the viewer to the anchor partway through.
 */
package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.live.dialogV2.ExclusiveRoomPriceDialogFragment;
import com.torlera.live.dialogV2.LiveVoiceApplyUpFragmentV2;
import android.os.Bundle;
import android.view.View;
import com.torlera.live.beanv2.CoronaBean;
import com.torlera.live.dialogV2.CoronaRankDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/**
 * Room dialogs that talk to the server, shown in a plain FragmentActivity as their room would show
 * them, with the server stand-in behind.
 */
public class LiveRoomDialogsTest extends AppTestBase {

    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The request is uid and token first, then the caller's pairs. For example,
     * mine("Live.getLiveInfo", "liveuid", "10002") sends six values. The answer is the first entry
     * of its info array.
     */
    private static JSONObject mine(String service, String... keyValues) {
        String[] all = new String[keyValues.length + 4];
        all[0] = "uid";
        all[1] = CommonAppConfig.getInstance().getUid();
        all[2] = "token";
        all[3] = CommonAppConfig.getInstance().getToken();
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return call(service, all).getJSONArray("info").getJSONObject(0);
    }

    private static void tapRow(RecyclerView list, int position) {
        // A row's view holder is null until the list has laid that row out, so this waits for it
        // before clicking.
        waitFor(() -> list.findViewHolderForAdapterPosition(position));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The anchor's per-minute price picked in the dialog is the exclusive room's price on the server. */
    @Test
    public void exclusivePriceIsSaved() {
        signIn("13800000001");
        ExclusiveRoomPriceDialogFragment dialog = new ExclusiveRoomPriceDialogFragment();
        dialog.setExclusive(false);
        // A one-element array lets the listener lambda store the price it receives.
        int[] saved = {0};
        dialog.setPriceSetListener(price -> saved[0] = price);
        dialog.show(host().getSupportFragmentManager(), "ExclusiveRoomPriceDialogFragment");
        idle();
        // Row 1 is the second price option; the assertions below expect it to be 70.
        tapRow(dialog.getDialog().findViewById(R.id.recyclerView), 1);
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        // A price of 0 means the listener has not fired yet, so waitFor keeps waiting while it is
        // 0.
        assertEquals(70, (int) waitFor(() -> saved[0] > 0 ? saved[0] : null));
        assertEquals(70, mine("SecretLive.getExclusiveRoomPrice").getIntValue("price"));
        // After a successful save, the dialog has dismissed itself.
        assertTrue(!dialog.isAdded());
    }

    /** A price the server refuses keeps the dialog open and the old price. */
    @Test
    public void refusedPriceKeepsDialog() {
        signIn("13800000001");
        // The current price is read first, so a refused save can be shown to leave it unchanged.
        int before = mine("SecretLive.getExclusiveRoomPrice").getIntValue("price");
        ExclusiveRoomPriceDialogFragment dialog = new ExclusiveRoomPriceDialogFragment();
        dialog.setExclusive(false);
        // With a single option, confirming submits 5000 without any row being tapped.
        dialog.setPriceOptions(Collections.singletonList(5000));
        dialog.show(host().getSupportFragmentManager(), "ExclusiveRoomPriceDialogFragment");
        idle();
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        // No view changes on a refusal, so there is nothing to wait for; repeated idling gives the
        // answer time to arrive and be handled.
        for (int i = 0; i < 50; i++) idle();
        assertTrue(dialog.isAdded());
        assertEquals(before, mine("SecretLive.getExclusiveRoomPrice").getIntValue("price"));
    }

    private static LiveVoiceApplyUpFragmentV2 applyQueue(String stream, boolean anchor) {
        LiveVoiceApplyUpFragmentV2 dialog = new LiveVoiceApplyUpFragmentV2();
        Bundle args = new Bundle();
        args.putString("liveStream", stream);
        args.putBoolean("anchor", anchor);
        dialog.setArguments(args);
        dialog.setPosition(3);
        dialog.show(host().getSupportFragmentManager(), "LiveVoiceApplyUpFragment");
        idle();
        return dialog;
    }

    /** Seat applications: a viewer queues for a voice room seat, the anchor agrees and the viewer takes the seat. */
    @Test
    public void micApplyQueueAgreed() {
        // The viewer's uid is kept so it can be found among the seats later.
        String viewer = signIn("13800000003");
        String stream = mine("Live.getLiveInfo", "liveuid", "10002").getString("stream");
        LiveVoiceApplyUpFragmentV2 queue = applyQueue(stream, false);
        TextView apply = queue.getDialog().findViewById(R.id.btn_apply);
        waitFor(() -> apply.isEnabled() ? true : null);
        apply.performClick();
        // The button shows the applied label and stays disabled, so the viewer cannot apply twice.
        waitFor(() -> "已申请".contentEquals(apply.getText()) ? true : null);
        assertTrue(!apply.isEnabled());

        // The anchor signs in next; from here on, mine acts with the anchor's token.
        signIn("13800000002");
        LiveVoiceApplyUpFragmentV2 anchorQueue = applyQueue(stream, true);
        RecyclerView list = anchorQueue.getDialog().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        waitFor(() -> list.findViewHolderForAdapterPosition(0));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_agree).performClick();
        // An empty queue shows the agreed application has left it.
        waitFor(() -> list.getAdapter().getItemCount() == 0 ? true : null);
        boolean seated = false;
        for (Object seat : mine("Linkmic.getUserMicList", "stream", stream).getJSONArray("mic_list")) {
            // OR-ing over every seat passes if any seat holds the viewer.
            seated |= viewer.equals(((JSONObject) seat).getString("uid"));
        }
        assertTrue(seated);
    }

    /** The coronation rank lists the room's givers; the anchor's "add corona" on a row hands that giver back. */
    @Test
    public void coronaRankListsGivers() {
        String[] fan = LiveRoomsTest.other("13800000004");
        // The gift puts this giver into room 10001's ranking before the dialog loads it.
        callAs(fan, "Gift.sendGift", "liveuid", "10001", "touids", "10001", "giftid", "2", "giftcount", "1", "ispack", "0");
        signIn("13800000001");
        CoronaRankDialog dialog = new CoronaRankDialog();
        dialog.setStream(LiveRoomsTest.streamOf("10001"));
        dialog.setAnchor(true);
        CoronaBean[] added = {null};
        dialog.setOnAddCorona(bean -> {
            added[0] = bean;
            // The callback has a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(host().getSupportFragmentManager(), "CoronaRankDialog");
        idle();
        View row = LiveRoomCardsTest.rowShowing(dialog.getDialog().findViewById(R.id.corona_list), R.id.user_name, "星星");
        row.findViewById(R.id.btn_add_corona).performClick();
        // fan[0] must equal the user id of the row's bean for the test to pass.
        assertEquals(fan[0], added[0].getUserId());
    }
}
