package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.torlera.live.bean.SuperForbidTimeBean;
import com.torlera.live.dialog.SuperForbidTimeDialogFragment;
import com.torlera.live.dialogV2.BonusCountDownDialog;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The room's dialogs that no room opens yet, shown in a plain FragmentActivity as a room would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveDialogsTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** J25: the bonus rain countdown runs 3, 2, 1 to its end and hands over once (Robolectric runs the animators at once). */
    @Test
    public void bonusCountdownShowsThreeTwoOneThenEnds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BonusCountDownDialog dialog = new BonusCountDownDialog();
        int[] ended = {0};
        dialog.setOnCountDownEnd(() -> {
            ended[0]++;
            return null;
        });
        dialog.show(activity.getSupportFragmentManager(), "BonusCountDownDialog");
        idle(3500);
        ImageView img = dialog.getDialog().findViewById(R.id.count_down_img);
        assertEquals(R.drawable.ic_count_down_1, shadowOf(img.getDrawable()).getCreatedFromResId());
        assertEquals(1, ended[0]);
        assertTrue(dialog.isAdded());
    }

    /** J1 (super admin closes a room with a ban): the picked ban length reaches the card's listener. */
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
}
