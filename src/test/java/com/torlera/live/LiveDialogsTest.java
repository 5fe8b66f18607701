package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlera.live.bean.SuperForbidTimeBean;
import com.torlera.live.dialog.SuperForbidTimeDialogFragment;
import com.torlera.live.dialogV2.BonusCountDownDialog;
import com.torlera.live.dialogV2.ExclusiveRoomInviteDialogFragment;
import com.torlera.live.dialogV2.LinkmicInviteDialogFragment;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The room's dialogs that no room opens yet, shown in a plain FragmentActivity as a room would.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDialogsTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The bonus rain countdown runs 3, 2, 1 to its end and hands over once (Robolectric runs the animators at once). */
    @Test
    public void bonusCountdownShowsThreeTwoOneThenEnds() {
        int[] ended = {0};
        BonusCountDownDialog dialog = showCountdown(ended);
        idle(3500);
        ImageView img = dialog.getDialog().findViewById(R.id.count_down_img);
        assertEquals(R.drawable.ic_count_down_1, shadowOf(img.getDrawable()).getCreatedFromResId());
        assertEquals(1, ended[0]);
        assertTrue(dialog.isAdded());
    }

    /** A countdown closed while its first step runs hands nothing over. */
    @Test
    public void bonusCountdownClosedMidwayDoesNotEnd() {
        LiveTestBase.laterTap();
        int[] ended = {0};
        BonusCountDownDialog dialog = showCountdown(ended);
        dialog.getParentFragmentManager().executePendingTransactions();
        dialog.dismiss();
        dialog.getParentFragmentManager().executePendingTransactions();
        idle(3500);
        assertEquals(0, ended[0]);
    }

    /** A bonus countdown shown over a new activity; each hand-over at its end counts in ended[0]. */
    private static BonusCountDownDialog showCountdown(int[] ended) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BonusCountDownDialog dialog = new BonusCountDownDialog();
        dialog.setOnCountDownEnd(() -> {
            ended[0]++;
            return null;
        });
        dialog.show(activity.getSupportFragmentManager(), "BonusCountDownDialog");
        return dialog;
    }

    /** Super admin closes a room with a ban: the picked ban length reaches the card's listener. */
    @Test
    public void superForbidTimePicksBanLength() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SuperForbidTimeDialogFragment dialog = new SuperForbidTimeDialogFragment();
        SuperForbidTimeBean[] picked = {null};
        dialog.setActionListener(bean -> picked[0] = bean);
        dialog.show(activity.getSupportFragmentManager(), "SuperForbidTimeDialogFragment");
        idle(10);
        WheelView<?> wheel = dialog.getDialog().findViewById(R.id.wheelview);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        dialog.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle(10);
        assertEquals("2", picked[0].getId());
        assertEquals("1天", picked[0].getTitle());
        assertTrue(!dialog.isAdded());
    }

    /** An exclusive-room invite counts down its seconds and closes by itself when no one answers. */
    @Test
    public void exclusiveInviteCountsDownAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExclusiveRoomInviteDialogFragment dialog = ExclusiveRoomInviteDialogFragment.newInstance("10003", "20", 3);
        int[] answers = {0};
        dialog.setActionListener(new ExclusiveRoomInviteDialogFragment.ActionListener() {
            @Override
            public void onAccept() {
                answers[0]++;
            }

            @Override
            public void onRefuse() {
                answers[0]++;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "ExclusiveRoomInviteDialogFragment");
        idle(10);
        TextView countdown = dialog.getDialog().findViewById(R.id.countdown_text);
        assertEquals("3s", countdown.getText().toString());
        idle(1000);
        assertEquals("2s", countdown.getText().toString());
        idle(2100);
        assertTrue(!dialog.isAdded());
        assertEquals(0, answers[0]);
    }

    /** An invite whose seconds run out while the app is in the background closes by itself. */
    @Test
    public void exclusiveInviteClosesWhileInBackground() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        ExclusiveRoomInviteDialogFragment dialog = ExclusiveRoomInviteDialogFragment.newInstance("10003", "20", 3);
        dialog.show(controller.get().getSupportFragmentManager(), "ExclusiveRoomInviteDialogFragment");
        idle(10);
        controller.pause().stop();
        idle(3100);
        assertTrue(!dialog.isAdded());
    }

    /** A link-mic (PK) invite shows the inviting anchor; accepting answers once and closes. */
    @Test
    public void linkMicInviteAccept() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkmicInviteDialogFragment dialog = LinkmicInviteDialogFragment.newInstance("小雨", "10001", "", "10001_1");
        String[] answer = {null};
        dialog.setActionListener(new LinkmicInviteDialogFragment.ActionListener() {
            @Override
            public void onAccept() {
                answer[0] = "accept";
            }

            @Override
            public void onRefuse() {
                answer[0] = "refuse";
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "LinkmicInviteDialogFragment");
        idle(10);
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.invite_content)).getText().toString().contains("小雨"));
        dialog.getDialog().findViewById(R.id.btn_accept).performClick();
        idle(10);
        assertEquals("accept", answer[0]);
        assertTrue(!dialog.isAdded());
    }
}
