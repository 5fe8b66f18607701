/*
 * Puts FLAG_SECURE on the call activity's windows, and on any window whose view tree holds a view
 * of the float or pip class named below, while the shared sProtected flag is on, which blocks
 * screenshots and screen recording of them. protect() sets the flag, registers lifecycle callbacks
 * once, applies the flag to current windows on the main thread and starts a 300 ms rescan loop.
 * release() clears the flag, stops the loop and strips FLAG_SECURE from every window recorded in
 * the two weak maps. Lifecycle callbacks also lock the call activity on their own, unless
 * release() ran less than a second earlier.
 */
package com.torlera.im.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torlera.common.CommonAppContext;
import com.torlera.common.utils.L;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager;
import com.tencent.qcloud.tuikit.tuicallkit.state.UserState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/** 语音/视频通话页防截屏、录屏 */
public final class CallScreenSecure {

    /** 通话期间为 true：通话页窗口与通话小窗需加防截屏 */
    private static volatile boolean sProtected;

    /**
     * Window updates and the scan loop run on the main looper, so sScanning and the two maps are
     * only touched on that thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Weak keys keep a finished activity or a removed window root from being held here; these maps
     * record exactly what clearOnMain must unlock, and the Boolean value is only a presence
     * marker.
     */
    private static final WeakHashMap<Activity, Boolean> sSecuredActivities = new WeakHashMap<>();
    private static final WeakHashMap<View, Boolean> sSecuredOverlays = new WeakHashMap<>();

    /**
     * Matched against the exact runtime class name, so a subclass of this activity is not treated
     * as the call screen.
     */
    private static final String CALL_ACTIVITY =
            "com.tencent.qcloud.tuikit.tuicallkit.view.CallMainActivity";
    /**
     * This class name and PIP_WINDOW are compared with each view's class name in
     * containsCallOverlay.
     */
    private static final String FLOAT_WINDOW =
            "com.tencent.qcloud.tuikit.tuicallkit.view.component.floatwindow.FloatWindowView";
    private static final String PIP_WINDOW =
            "com.tencent.qcloud.tuikit.tuicallkit.view.component.floatwindow.PipWindowView";
    private static final String TAG = "CallScreenSecure";

    /**
     * Milliseconds between rescans, so windows added during the call are locked within about 300
     * ms.
     */
    private static final long SCAN_INTERVAL = 300;

    /**
     * Reposts itself while sProtected is true; once it is false, it clears sScanning and stops, so
     * a later startScan can start a fresh loop.
     */
    private static final Runnable SCAN = new Runnable() {
        @Override
        public void run() {
            if (!sProtected) {
                sScanning = false;
                return;
            }
            applyVisibleWindows();
            MAIN.postDelayed(this, SCAN_INTERVAL);
        }
    };

    /**
     * True while SCAN is queued, which keeps startScan from running two loops at once.
     */
    private static boolean sScanning;
    private static boolean sCallbacksRegistered;
    /**
     * Uptime of the last release(). Example: release at 5000 ms and a call activity resumes at
     * 5600 ms: 600 < 1000 and sProtected is false, so it is not locked. At 6100 ms it would be
     * locked again.
     */
    private static long sReleasedAt;
    private static final long RELEASE_GUARD = 1000;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS =
            new Application.ActivityLifecycleCallbacks() {
                // Pre-created, created, started and resumed all resync, so the flag is set as
                // early in the activity's start as possible; onActivityPreCreated is only
                // delivered on API 29 and later.
                @Override
                public void onActivityPreCreated(Activity a, Bundle savedInstanceState) {
                    syncFromCallState(a);
                }

                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    syncFromCallState(a);
                }

                @Override
                public void onActivityStarted(Activity a) {
                    syncFromCallState(a);
                }

                @Override
                public void onActivityResumed(Activity a) {
                    // The window pass is posted so it runs after this callback returns and sees
                    // the windows as they are after the transition.
                    syncFromCallState(a);
                    if (sProtected && isCallActivity(a)) {
                        MAIN.post(CallScreenSecure::applyVisibleWindows);
                    }
                }

                @Override
                public void onActivityPaused(Activity a) {
                    if (sProtected && isCallActivity(a)) {
                        MAIN.post(CallScreenSecure::applyVisibleWindows);
                    }
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Drops the destroyed activity so clearOnMain never tries to unlock it.
                    sSecuredActivities.remove(a);
                }
            };

    private CallScreenSecure() {
    }

    /** 注册生命周期回调，使通话页在创建时就能感知并防截屏 */
    public static void install() {
        // Registration needs CommonAppContext's application; if that is null nothing is
        // registered, and protect() or a later install() tries again.
        ensureCallbacks();
    }

    /** 立即防截屏 */
    public static void protect() {
        L.e(TAG, "protect " + callStateText());
        // Set before the post so applyOnMain, which checks the flag, does its work.
        sProtected = true;
        ensureCallbacks();
        // May be called from any thread; on the main thread the windows are locked at once,
        // otherwise the work is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyOnMain();
        } else {
            MAIN.post(CallScreenSecure::applyOnMain);
        }
    }

    /** 恢复窗口允许截屏；之后 1 秒内通话页不再自动上锁 */
    public static void release() {
        L.e(TAG, "release " + callStateText());
        // Clearing the flag makes any queued SCAN or applyOnMain return without effect, and the
        // timestamp starts the one-second guard.
        sProtected = false;
        sReleasedAt = SystemClock.uptimeMillis();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearOnMain();
        } else {
            MAIN.post(CallScreenSecure::clearOnMain);
        }
    }

    private static void applyOnMain() {
        // A release() may have run between this call being posted and running.
        if (!sProtected) return;
        applyVisibleWindows();
        startScan();
    }

    private static void startScan() {
        if (sScanning) return;
        sScanning = true;
        MAIN.postDelayed(SCAN, SCAN_INTERVAL);
    }

    private static void syncFromCallState(Activity a) {
        if (!isCallActivity(a)) return;
        // The guard only blocks automatic locking; if protect() has already turned sProtected on,
        // the activity is locked anyway.
        if (SystemClock.uptimeMillis() - sReleasedAt < RELEASE_GUARD && !sProtected) {
            L.e(TAG, "刚结束，暂不上锁 " + callStateText());
            return;
        }
        // A call activity that appears before protect() turns protection on itself and starts the
        // scan loop.
        if (!sProtected) {
            sProtected = true;
            ensureCallbacks();
            startScan();
            L.e(TAG, "通话页显示前上锁 " + callStateText());
        }
        setActivitySecure(a, true);
    }

    private static String callStateText() {
        // Any exception while reading the call state becomes a "state=" text, so logging never
        // throws.
        try {
            CallManager mgr = CallManager.Companion.getInstance();
            TUICallDefine.MediaType type = mgr.getCallState().getMediaType().get();
            UserState.User self = mgr.getUserState().getSelfUser().get();
            TUICallDefine.Status status = self == null || self.getCallStatus() == null
                    ? null : self.getCallStatus().get();
            return "role=" + (self == null ? null : self.getCallRole())
                    + " status=" + status + " media=" + type;
        } catch (Exception e) {
            return "state=" + e.getMessage();
        }
    }

    private static void clearOnMain() {
        sScanning = false;
        MAIN.removeCallbacks(SCAN);

        // Keys are copied and the map emptied before unlocking, so the loop does not iterate a map
        // that is being cleared.
        List<Activity> secured = new ArrayList<>(sSecuredActivities.keySet());
        sSecuredActivities.clear();
        for (Activity act : secured) {
            setActivitySecure(act, false);
        }

        List<View> overlays = new ArrayList<>(sSecuredOverlays.keySet());
        sSecuredOverlays.clear();
        for (View v : overlays) {
            setOverlaySecure(v, false);
        }
    }

    /** 上锁阶段：对通话页窗口及含通话小窗的窗口加防截屏 */
    private static void applyVisibleWindows() {
        if (!sProtected) return;
        // A root whose context unwraps to the call activity gets the activity flag when it is that
        // activity's decor view, and the overlay path for any other window it owns; other roots
        // are locked only if a float or pip view sits in their tree.
        for (View root : windowRoots()) {
            Activity act = activityOf(root);
            if (act != null && isCallActivity(act)) {
                View decor = act.getWindow().peekDecorView();
                if (decor != null && root == decor) {
                    setActivitySecure(act, true);
                } else {
                    setOverlaySecure(root, true);
                }
                continue;
            }
            if (containsCallOverlay(root, 0)) {
                setOverlaySecure(root, true);
            }
        }
    }

    /**
     * Synchronized because protect() can run off the main thread. sCallbacksRegistered is only set
     * after registration succeeds, so a null application leaves it open to retry.
     */
    private static synchronized void ensureCallbacks() {
        if (sCallbacksRegistered) return;
        Application app = CommonAppContext.getInstance();
        if (app == null) return;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
        sCallbacksRegistered = true;
    }

    private static boolean isCallActivity(Activity a) {
        return a != null && CALL_ACTIVITY.equals(a.getClass().getName());
    }

    private static void setActivitySecure(Activity a, boolean secure) {
        if (a == null || a.isDestroyed()) return;
        try {
            // A window that already has the flag is still recorded, so release() clears it as
            // well.
            boolean has = (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
            if (secure == has) {
                if (secure) sSecuredActivities.put(a, Boolean.TRUE);
                return;
            }
            if (secure) {
                WindowManager.LayoutParams lp = a.getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_SECURE;
                a.getWindow().setAttributes(lp);
                a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                sSecuredActivities.put(a, Boolean.TRUE);
                L.e(TAG, "已禁止截屏 flags=0x"
                        + Integer.toHexString(a.getWindow().getAttributes().flags) + " " + callStateText());
            } else {
                // The map entry is not removed here, since clearOnMain has already emptied the
                // map.
                a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                L.e(TAG, "已恢复截屏 flags=0x"
                        + Integer.toHexString(a.getWindow().getAttributes().flags) + " " + callStateText());
            }
        } catch (Exception e) {
            L.e(TAG, "更新通话页防截屏失败: " + e.getMessage());
        }
    }

    /**
     * Only roots added through WindowManager carry WindowManager.LayoutParams; any other view is
     * ignored.
     */
    private static void setOverlaySecure(View view, boolean secure) {
        if (view == null) return;
        ViewGroup.LayoutParams raw = view.getLayoutParams();
        if (!(raw instanceof WindowManager.LayoutParams)) return;

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) raw;
        boolean has = (lp.flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
        if (secure == has) {
            if (secure) sSecuredOverlays.put(view, Boolean.TRUE);
            return;
        }
        // The flag is changed on the live params object, and the window only picks it up through
        // updateViewLayout below.
        if (secure) {
            lp.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_SECURE;
        }
        try {
            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            // With no WindowManager the view is left unrecorded.
            if (wm == null) return;
            wm.updateViewLayout(view, lp);
            if (secure) {
                sSecuredOverlays.put(view, Boolean.TRUE);
                L.e(TAG, "视频通话小窗已禁止截屏和录屏");
            } else {
                L.e(TAG, "视频通话小窗已恢复截屏和录屏");
            }
        } catch (Exception e) {
            L.e(TAG, "更新通话小窗防截屏失败: " + e.getMessage());
        }
    }

    /**
     * Walks the ContextWrapper chain until an Activity appears. An Activity is itself a
     * ContextWrapper, so the check sits inside the loop; a chain that ends without one yields
     * null.
     */
    private static Activity activityOf(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean containsCallOverlay(View root, int depth) {
        // The root is depth 0, so views down to depth 6 are checked, and the search returns at the
        // first match.
        if (root == null || depth > 6) return false;
        String clsName = root.getClass().getName();
        if (FLOAT_WINDOW.equals(clsName) || PIP_WINDOW.equals(clsName)) return true;
        if (!(root instanceof ViewGroup)) return false;

        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (containsCallOverlay(group.getChildAt(i), depth + 1)) return true;
        }
        return false;
    }

    private static List<View> windowRoots() {
        try {
            // Reads WindowManagerGlobal's private mViews field by reflection, accepting either a
            // List or an array. Any failure returns an empty list, so that pass locks nothing.
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Object instance = clazz.getMethod("getInstance").invoke(null);
            Field views = clazz.getDeclaredField("mViews");
            views.setAccessible(true);
            Object raw = views.get(instance);
            List<View> result = new ArrayList<>();
            if (raw instanceof List) {
                for (Object item : (List<?>) raw) {
                    if (item instanceof View) result.add((View) item);
                }
            } else if (raw instanceof View[]) {
                Collections.addAll(result, (View[]) raw);
            }
            return result;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }
}
