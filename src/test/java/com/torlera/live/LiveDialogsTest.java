package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.torlera.live.dialogV2.BonusCountDownDialog;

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
}
