package com.torlera.jiayuanmiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlera.common.R;
import com.torlera.common.custom.TabButtonGroup;
import com.torlera.commonx.CommonxTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: the privacy policy, the phone
 * login and its code, each tab of the main screen, then a room of the home list and its gift
 * panel. On each screen every control shown has a size and lies on the screen (or in a list
 * that scrolls), and each control tapped is reached by the touch.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class ScreenWalkTest extends AppTestBase {

    @Test
    public void fromTheStartThroughLoginToEachTabAndARoom() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the agree button opens after 10 s
        Dialog policy = ShadowDialog.getLatestDialog();
        usable("policy", policy.getWindow().getDecorView());
        tap(policy.findViewById(R.id.agree_btn));

        Activity screen = launcher;
        while (!screen.getClass().getSimpleName().equals("LogPhoneActivity")) {
            screen = open(nextStarted(screen));
        }
        usable("phone login", screen.getWindow().getDecorView());
        ((EditText) screen.findViewById(com.torlera.commonx.R.id.input_phone_num)).setText("13800000011");
        CheckBox agreed = screen.findViewById(com.torlera.commonx.R.id.read_policy_btn);
        if (!agreed.isChecked()) {
            tap(agreed);
        }
        View getCode = CommonxTestBase.withText(screen.getWindow().getDecorView(), "获取验证码");
        String sms = smsSent("13800000011", () -> tap(getCode));

        Activity code = open(nextStarted(screen));
        usable("code", code.getWindow().getDecorView());
        ((EditText) code.findViewById(com.torlera.commonx.R.id.verify_code)).setText(sms);

        Activity main = open(nextStarted(code));
        TabButtonGroup tabs = main.findViewById(com.torlera.main.R.id.tab_group);
        ViewPager pager = main.findViewById(com.torlera.main.R.id.viewPager);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tap(tabs.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            settle();
            usable("tab " + ((TextView) tabs.getChildAt(i)).getText(), main.getWindow().getDecorView());
        }

        // the full functions, then a room of the home list and its gift panel
        tap(tabs.getChildAt(0));
        tap(main.findViewById(com.torlera.main.R.id.btn_full_function));
        RecyclerView hot = ((ViewGroup) pager.getChildAt(0)).findViewById(com.torlera.main.R.id.recyclerView);
        int card = 0;
        while (!hot.getChildAt(card).hasOnClickListeners()) {
            card++;
        }
        tap(hot.getChildAt(card));
        Activity room = open(nextStarted(main));
        usable("room", room.getWindow().getDecorView());
        tap(room.findViewById(com.torlera.live.R.id.btn_gift));
        settle();
        usable("gift panel", ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static Activity open(Intent intent) {
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The code of the SMS sent to the phone while the action runs, as the server stand-in prints
     * it. (This test's graphics make it a sandbox of its own, whose Store is not the server's.)
     */
    private static String smsSent(String phone, Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                seen.write(b);
            }
        }, true));
        try {
            action.run();
            Pattern sms = Pattern.compile("SMS code for " + phone + ": (\\d+)");
            return waitFor(() -> {
                Matcher m = sms.matcher(seen.toString());
                return m.find() ? m.group(1) : null;
            });
        } finally {
            System.setOut(out);
        }
    }

    /** Server answers arrive and the screen lays out what they fill. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            SystemClock.sleep(20);
        }
    }

    /**
     * A touch at the control's centre, sent to its window as a finger would: fails unless the
     * control's own click listener hears it.
     */
    private static void tap(View control) {
        assertNotNull(control);
        boolean[] heard = {false};
        View.OnClickListener own = clickListener(control);
        control.setOnClickListener(v -> {
            heard[0] = true;
            own.onClick(v);
        });
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a touch at " + name(control) + " does not reach it", heard[0]);
    }

    private static View.OnClickListener clickListener(View view) {
        try {
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(view);
            Field click = listeners.getClass().getDeclaredField("mOnClickListener");
            click.setAccessible(true);
            return (View.OnClickListener) click.get(listeners);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Every control shown (a view with a click listener, a field, a page) and every text shown has
     * a size and lies on the screen.
     */
    private static void usable(String screen, View root) {
        List<String> faults = new ArrayList<>();
        Rect display = new Rect(0, 0, root.getResources().getDisplayMetrics().widthPixels,
                root.getResources().getDisplayMetrics().heightPixels);
        check(root, display, false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void check(View v, Rect display, boolean scrolls, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.hasOnClickListeners() || v instanceof EditText || v instanceof ViewPager
                || v instanceof TextView && ((TextView) v).getText().length() > 0) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name(v) + " is 0 px");
            } else if (!scrolls && !display.contains(new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()))) {
                faults.add(name(v) + " is off the screen");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager's other pages are not on the screen until they are chosen
                if (v instanceof ViewPager && child.getLeft() - v.getScrollX() != 0) {
                    continue;
                }
                check(child, display, scrolls || v instanceof ScrollView || v instanceof NestedScrollView
                        || v instanceof HorizontalScrollView || v instanceof RecyclerView || v instanceof AbsListView, faults);
            }
        }
    }

    private static String name(View v) {
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + " " + id + text;
    }
}
