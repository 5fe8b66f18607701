package com.torlera.live.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.torlera.common.CommonAppConfig;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.live.R;
import com.torlera.live.custom.PkProgressBar;
import com.torlera.live.viewsv2.ExclusiveRoomViewHolderTest;
import com.torlera.trtc.TRTCManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The other anchor's player in a single room's link-mic / PK, hosted as SingleRoomLinkMicPresenter
 * hosts it (in the play holder's right half), and the single room's PK bar.
 */
public class LinkMicPlayersTest extends AppTestBase {

    @After
    public void release() {
        TRTCManager.release();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playersShowTheOtherAnchorAndPkBarSharesScores() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        FrameLayout right = new FrameLayout(activity);
        page.addView(right, new FrameLayout.LayoutParams(400, 600));
        FrameLayout pk = new FrameLayout(activity);
        page.addView(pk, new FrameLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(page);
        TRTCManager.init(activity, "YOUR_TRTC_SDK_APP_ID", new ExclusiveRoomViewHolderTest.NoTrtcEvents());
        TRTCManager.joinClientChannel("user-sign", "10001", 30001);
        TRTCCloud.simulateRemoteUserEnter("20002");
        TRTCCloud.simulateRemoteUserEnter("20003");
        CommonAppConfig.getInstance().setLoginInfo("30001", "token", false);

        // TRTC player: the other anchor's uid (or "<uid>_..." stream) plays in the right half; the
        // close and mute buttons are the linked user's own only.
        LiveLinkMicPlayTrtcViewHolder trtc = new LiveLinkMicPlayTrtcViewHolder(activity, right, "20002");
        trtc.addToParent();
        trtc.play("20002");
        idle(500);
        assertTrue(TRTCManager.isRemoteViewBound(20002));
        assertTrue(right.getChildAt(0) instanceof TXCloudVideoView);
        assertEquals(View.GONE, trtc.getContentView().findViewById(R.id.btn_close_link_mic).getVisibility());
        trtc.release();
        assertEquals(0, right.getChildCount());

        // Tx player: a trtc:// address; plays half a second later.
        LiveLinkMicPlayTxViewHolder tx = new LiveLinkMicPlayTxViewHolder(activity, right);
        tx.addToParent();
        tx.setParams("20003", "token", "20003_1", "trtc://host/live/20003_1");
        tx.play("trtc://host/live/20003_1");
        tx.setRatioWH(-1, 2, 3);
        assertEquals(600, tx.getContentView().getLayoutParams().height);
        idle(600);
        assertTrue(TRTCManager.isRemoteViewBound(20003));

        // The PK bar: our share of the scores fills the bar from the left; the result badge.
        LiveLinkMicPkViewHolder bar = new LiveLinkMicPkViewHolder(activity, pk);
        bar.addToParent();
        bar.onProgressChanged(300, 100);
        PkProgressBar progress = bar.getContentView().findViewById(R.id.progressbar);
        assertEquals(0.75f, progress.getProgress(), 0.001f);
        assertEquals("300", ((TextView) bar.getContentView().findViewById(R.id.left)).getText().toString());
        bar.onProgressChanged(0, 0);
        assertEquals(0.5f, progress.getProgress(), 0.001f);
        bar.end(-1);
        ImageView result = bar.getContentView().findViewById(R.id.result);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(R.mipmap.icon_pk_loser, shadowOf(result.getDrawable()).getCreatedFromResId());
    }
}
