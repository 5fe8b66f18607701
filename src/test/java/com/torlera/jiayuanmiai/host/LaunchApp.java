/*
 * Drives activities one after another: run builds each activity from the current intent and passes
 * it to waitForNext, whose returned intent becomes the next one built. The walk stops at
 * MAX_SCREENS, at a null intent, or at a class that cannot be loaded. waitForNext polls in 20 ms
 * steps for a started activity and for a showing dialog with a text starting "同意", which it taps
 * through clickAgree. show, texts/collect and save do the output; every PNG goes into the dir
 * field, so run creates that directory before any screen is shown.
 */
package com.torlera.jiayuanmiai.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.AppServer;

/**
 * Runs the app from the launcher intent of its manifest and follows each screen it opens, as far
 * as the app goes: prints what each screen shows (its visible texts, and those of its dialogs)
 * and saves a PNG of it under target/screens. Agrees to the privacy policy when asked, as a
 * first-time user does. Its name matches no surefire pattern: AppHost runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * Caps the walk at 8 screens, so screens that keep opening one another still end the run.
     */
    private static final int MAX_SCREENS = 8;
    private final File dir = new File("target/screens");

    @Test
    public void run() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + intent.getComponent());
        // Made before the loop because save's FileOutputStream fails when the parent directory is
        // missing.
        dir.mkdirs();
        for (int n = 1; n <= MAX_SCREENS && intent != null; n++) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== next screen " + intent.getComponent().getClassName() + " is not part of the build yet");
                return;
            }
            // setup takes the activity through create, start, resume and visible before any
            // polling begins.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            intent = waitForNext(activity, app, n);
        }
    }

    /**
     * Lets the screen work (server answers arrive on the main looper), shows it, and returns the
     * next screen it opens, if any within 10 s.
     */
    private Intent waitForNext(Activity activity, Application app, int n) throws IOException {
        String name = activity.getClass().getSimpleName();
        Intent next = null;
        boolean agreed = false;
        // The deadline is pushed back once the policy is agreed, so the screen gets a fresh 10 s
        // to open its next one.
        long end = System.currentTimeMillis() + 10_000;
        while (next == null && System.currentTimeMillis() < end) {
            idle();
            next = nextStarted(activity, app);
            Dialog policy = policyDialog();
            // agreed stops a second tap on a dialog still showing after a tap that landed; if the
            // tap did not land, agreed stays false and the next pass tries again.
            if (next == null && policy != null && !agreed) {
                show(n, name + "-policy", activity);
                // the agree button opens after a 10 s countdown
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
                // True only if an enabled text starting with "同意" was found and its performClick
                // reached a listener.
                agreed = clickAgree(policy.getWindow().getDecorView());
                System.out.println("-- tapped 同意 (agree) on the privacy policy");
                end = System.currentTimeMillis() + 10_000;
            }
        }
        // The saved capture is the screen as it stands when the next intent turned up or the
        // deadline passed.
        show(n, name, activity);
        if (next == null) {
            System.out.println("== the app stays on " + name);
        }
        return next;
    }

    /** Lets 20 ms of device time pass (delayed messages come due) and as much real time (server answers). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Intent nextStarted(Activity activity, Application app) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An activity started from the application context is recorded on the application's
        // shadow, not the activity's, so both are checked, the activity first.
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    private static Dialog policyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // isShowing leaves out dialogs in the list that are no longer on screen.
            if (d.isShowing() && texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("同意"))) {
                return d;
            }
        }
        return null;
    }

    private static boolean clickAgree(View v) {
        // Depth-first, and the first match wins; a disabled "同意" (the countdown still running) is
        // passed over and the search goes on.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("同意") && v.isEnabled()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickAgree(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void show(int n, String name, Activity activity) throws IOException {
        System.out.println("== screen " + n + ": " + name);
        View root = activity.getWindow().getDecorView();
        System.out.println("   shows: " + texts(root));
        // Names are zero-padded by screen number, e.g. screen 3 of LauncherActivity gives
        // "03-LauncherActivity.png", so the files sort in walk order.
        save(root, String.format("%02d-%s.png", n, name));
        int d = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View dv = dialog.getWindow().getDecorView();
                System.out.println("   dialog: " + texts(dv));
                // d counts only showing dialogs, numbering them from 1 within this screen, e.g.
                // "03-LauncherActivity-dialog1.png".
                save(dv, String.format("%02d-%s-dialog%d.png", n, name, ++d));
            }
        }
        // This is the latest toast of the whole run, so it may have been shown on an earlier
        // screen.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("   toast: " + toast);
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view drops its whole subtree, so texts inside a gone container are not listed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private void save(View v, String file) throws IOException {
        // A view not yet laid out has zero size, and createBitmap rejects that, so such a screen
        // is printed but not saved.
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        File f = new File(dir, file);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + f.getPath());
    }
}
