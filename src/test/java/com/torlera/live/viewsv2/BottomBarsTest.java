package com.torlera.live.viewsv2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.torlera.live.LiveTestBase;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveAudienceActivityV2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The rooms' bottom bars: a viewer's in the single video room 10021 (小雪), and a single video room anchor's. */
public class BottomBarsTest extends LiveTestBase {

    @After
    public void leaveRoom() {
        leave();
    }

    /** A later tap (the bar drops taps that come within half a second of the last). */
    static void tapLater(android.view.View button) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        button.performClick();
    }

    static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The chat button opens the input and the line sent shows in the room's chat; the gift button opens the gift panel for the anchor. */
    @Test
    public void chatAndGiftButtons() {
        signIn(newPhone());
        LiveAudienceActivityV2 room = enter("10021");
        room.findViewById(R.id.btn_chat).performClick();
        AlertDialog input = (AlertDialog) waitFor(() -> ShadowDialog.getLatestDialog());
        EditText text = editText(input.getWindow().getDecorView());
        text.setText("主播好");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> chatShows(room, "主播好"));
        tapLater(room.findViewById(R.id.btn_gift));
        assertEquals("10021", shown(room, "LiveGiftDialogFragmentV2").getArguments().getString("GIFT_TO_UIDS"));
    }

    /** A viewer's bar in a room whose anchor opened the goods shop shows the goods button and animates its icon; with the shop closed it is gone. */
    @Test
    public void goodsButtonFollowsTheShop() {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        LiveAudienceViewHolderV2 bar = new LiveAudienceViewHolderV2(host, new android.widget.FrameLayout(host));
        View goods = bar.getContentView().findViewById(R.id.btn_goods);
        bar.setShopOpen(false);
        assertEquals(View.GONE, goods.getVisibility());
        bar.setShopOpen(true);
        assertEquals(View.VISIBLE, goods.getVisibility());
        org.junit.Assert.assertNotNull(bar.getContentView().findViewById(R.id.goods_icon).getAnimation());
    }

    /** The single video room anchor's bar (gone live from the setup screen): the mic button mutes the push, the function button opens the function menu. */
    @Test
    public void anchorBarMutesAndOpensTheFunctions() {
        com.torlera.live.activityv2.LiveAnchorActivityV2 room = goLive(1);
        boolean muted = com.torlera.trtc.TRTCManager.isLocalAudioMuted();
        room.findViewById(R.id.btn_mic).performClick();
        waitFor(() -> com.torlera.trtc.TRTCManager.isLocalAudioMuted() != muted ? true : null);
        tapLater(room.findViewById(R.id.btn_function));
        shown(room, "LiveFunctionDialogFragmentV2");
    }
}
