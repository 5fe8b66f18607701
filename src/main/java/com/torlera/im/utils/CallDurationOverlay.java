/*
 * Keeps one overlay panel, shared through static fields, that shows elapsed call time, earnings
 * and per-minute price on top of a call screen. attach inflates or reuses the panel inside a
 * ConstraintLayout root and caches its child views as weak references. onConnected starts the
 * clock and the once-per-second TICK, setEarnings and setPricePerMinute update texts, and
 * onFinished resets all state and hides the panel. Public mutators run on the main looper, and
 * bind redraws everything from the static state, so state set before attach still shows once the
 * panel exists.
 */
package com.torlera.im.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlera.common.utils.L;
import com.torlera.im.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Shows call elapsed time, private earnings and per-minute price in a panel over the call view, hiding the TUIKit timer. */
public final class CallDurationOverlay {

    private static final String TAG = "CallDurationOverlay";
    /**
     * Tag used to find an already added panel, so repeated attach calls reuse it instead of adding
     * a second one.
     */
    private static final String PANEL_TAG = "call_duration_overlay";
    /**
     * Handler on the main looper; the public mutators post through it so static state and views
     * are changed on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Price per minute text, shown with a "/分钟" suffix. */
    private static String sPricePerMinute = "";
    /**
     * True only when sPricePerMinute is non-empty after trimming; set by setPricePerMinute and
     * cleared by onFinished.
     */
    private static boolean sShowPrice;

    /**
     * True between onConnected and onFinished; drives panel visibility and whether TICK keeps
     * rescheduling itself.
     */
    private static boolean sActive;
    private static boolean sShowEarnings;
    private static long sEarnings;
    /**
     * Wall-clock start in milliseconds; 0 means not started, which makes formatElapsed return
     * 00:00 and stops TICK.
     */
    private static long sStartMs;
    /**
     * Views are held weakly so the static overlay does not keep a destroyed call screen alive;
     * each accessor below returns null once a view is collected.
     */
    private static WeakReference<View> sPanel;
    private static WeakReference<TextView> sDurationView;
    private static WeakReference<View> sEarningsContainer;
    private static WeakReference<TextView> sEarningsView;
    private static WeakReference<View> sPriceContainer;
    private static WeakReference<TextView> sPriceView;

    /**
     * Refreshes the duration text and reschedules itself on the duration view every second.
     * removeCallbacks before postDelayed keeps at most one pending tick on that view, even when
     * bind or onConnected also post it. The loop ends when the call is inactive or the view is
     * gone, because rescheduling is then skipped.
     */
    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            if (!sActive || sStartMs <= 0) return;
            TextView tv = durationView();
            if (tv == null) return;
            tv.setText("视频时长:" + formatElapsed(sStartMs));
            tv.removeCallbacks(this);
            tv.postDelayed(this, 1000);
        }
    };

    private CallDurationOverlay() {}

    public static void attach(ViewGroup root) {
        // Only ConstraintLayout roots are handled, because the panel is placed with
        // ConstraintLayout parameters.
        if (root == null || !(root instanceof ConstraintLayout)) {
            return;
        }
        // When called off the main thread, the whole attach is re-run on it later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> attach(root));
            return;
        }
        // Reuses an existing panel under this root; the weak references are refreshed either way.
        View panel = root.findViewWithTag(PANEL_TAG);
        if (panel == null) {
            panel = View.inflate(root.getContext(), R.layout.view_call_billing, null);
            panel.setTag(PANEL_TAG);
            // Clickable and focusable are switched off so the panel itself does not take touches
            // or focus.
            panel.setClickable(false);
            panel.setFocusable(false);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Pins the panel to the parent's top-start corner, 84dp down and 16dp in.
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topMargin = dp(root, 84);
            lp.setMarginStart(dp(root, 16));
            root.addView(panel, lp);
        }
        sPanel = new WeakReference<>(panel);
        sDurationView = new WeakReference<>(panel.findViewById(R.id.call_chat_duration));
        sEarningsContainer = new WeakReference<>(panel.findViewById(R.id.call_private_earnings_container));
        sEarningsView = new WeakReference<>(panel.findViewById(R.id.call_private_earnings));
        sPriceContainer = new WeakReference<>(panel.findViewById(R.id.call_price_per_minute_container));
        sPriceView = new WeakReference<>(panel.findViewById(R.id.call_price_per_minute));
        // Hides the kit's own timer under this root; bind then applies the current static state,
        // so a call that is already connected shows at once.
        hideKitTimer(root);
        bind();
    }

    /**
     * showPrivateEarnings only decides whether the earnings row is visible; sEarnings is kept, so
     * a value set before connection is shown.
     */
    public static void onConnected(boolean showPrivateEarnings) {
        MAIN.post(() -> {
            sActive = true;
            sShowEarnings = showPrivateEarnings;
            // Restarting the clock here means a second onConnected resets the elapsed time to
            // zero.
            sStartMs = System.currentTimeMillis();
            L.e(TAG, "接通刷新收益 showEarnings=" + showPrivateEarnings + " value=" + sEarnings);
            bind();
            TextView tv = durationView();
            if (tv != null) {
                tv.removeCallbacks(TICK);
                tv.post(TICK);
            }
        });
    }

    /** Elapsed duration text currently shown by the overlay, without its "视频时长" prefix; falls back to the computed time. */
    public static String currentTimeText() {
        // Cuts everything up to the first colon, ASCII or full-width, whichever comes first. For
        // example, 视频时长:01:05 gives 01:05, because the label's colon comes before the time's own
        // colon.
        TextView tv = durationView();
        if (tv != null && tv.getText() != null) {
            String text = tv.getText().toString();
            int colon = text.indexOf(':');
            int wideColon = text.indexOf('：');
            if (wideColon >= 0 && (colon < 0 || wideColon < colon)) {
                colon = wideColon;
            }
            // With no colon, or a colon at the very end, this falls back to computing from
            // sStartMs, which gives 00:00 when the call has not started.
            if (colon >= 0 && colon + 1 < text.length()) {
                return text.substring(colon + 1);
            }
        }
        return formatElapsed(sStartMs);
    }

    /** Current private-call earnings value. */
    public static long currentEarnings() {
        // Reads the field directly without posting, so it reflects only setEarnings calls that
        // have already run on the main thread.
        return sEarnings;
    }

    public static void setEarnings(long earnings) {
        MAIN.post(() -> {
            // Negative input is clamped, for example -5 is stored and shown as 0.
            sEarnings = Math.max(0L, earnings);
            // Writes to every earnings view found, not only the cached one, which also covers
            // panels in other windows.
            List<TextView> targets = earningsViews();
            L.e(TAG, "写视频收益 value=" + sEarnings + " viewCount=" + targets.size());
            for (TextView tv : targets) {
                tv.setText("视频价格:" + sEarnings + "钻石");
                L.e(TAG, "已写入 call_private_earnings text=" + tv.getText()
                        + " attached=" + tv.isAttachedToWindow());
            }
        });
    }

    /** 设置每分钟单价展示，为空时隐藏。 */
    public static void setPricePerMinute(String price) {
        MAIN.post(() -> {
            // Null becomes empty and whitespace is trimmed, so a blank string hides the price row
            // just like null.
            sPricePerMinute = price == null ? "" : price.trim();
            sShowPrice = !TextUtils.isEmpty(sPricePerMinute);
            bindPrice();
        });
    }

    public static void onFinished() {
        MAIN.post(() -> {
            // Clears all call state, resets texts to zero values and hides the panel; the panel
            // and its references remain, so a later onConnected reuses them.
            sActive = false;
            sShowEarnings = false;
            sShowPrice = false;
            sPricePerMinute = "";
            sStartMs = 0L;
            sEarnings = 0L;
            TextView tv = durationView();
            if (tv != null) {
                tv.removeCallbacks(TICK);
                tv.setText("视频时长:00:00");
            }
            TextView earnings = earningsView();
            if (earnings != null) {
                earnings.setText("视频价格:0钻石");
            }
            bindPrice();
            View panel = panel();
            if (panel != null) {
                panel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Redraws the panel entirely from static state; repeated calls only reset visibility and texts
     * and replace any pending tick.
     */
    private static void bind() {
        View panel = panel();
        if (panel == null) return;
        panel.setVisibility(sActive ? View.VISIBLE : View.GONE);
        if (sActive) {
            // While active, the panel is raised above sibling views added after it, and the kit
            // timer is hidden again under the panel's parent.
            panel.bringToFront();
            if (panel.getParent() instanceof View) {
                hideKitTimer((View) panel.getParent());
            }
        }
        View container = earningsContainer();
        if (container != null) {
            container.setVisibility(sActive && sShowEarnings ? View.VISIBLE : View.GONE);
        }
        TextView earnings = earningsView();
        if (earnings != null) {
            earnings.setText("视频价格:" + sEarnings + "钻石");
            L.e(TAG, "界面绑定收益 text=" + earnings.getText() + " show=" + sShowEarnings
                    + " active=" + sActive + " attached=" + earnings.isAttachedToWindow());
        }
        bindPrice();
        // TICK restarts only once a start time exists, so binding before onConnected leaves the
        // clock idle.
        if (sActive && sStartMs > 0) {
            TextView duration = durationView();
            if (duration != null) {
                duration.removeCallbacks(TICK);
                duration.post(TICK);
            }
        }
    }

    /**
     * Looks up rl_single_time in the app package, then in the TUICallKit package; an id of 0 means
     * neither has it, so nothing is hidden.
     */
    private static void hideKitTimer(View root) {
        int id = root.getResources().getIdentifier(
                "rl_single_time", "id", root.getContext().getPackageName());
        if (id == 0) {
            id = root.getResources().getIdentifier(
                    "rl_single_time", "id", "com.tencent.qcloud.tuikit.tuicallkit");
        }
        if (id == 0) return;
        View timer = root.findViewById(id);
        if (timer != null) {
            timer.setVisibility(View.GONE);
        }
    }

    private static View panel() {
        return sPanel == null ? null : sPanel.get();
    }

    private static TextView durationView() {
        return sDurationView == null ? null : sDurationView.get();
    }

    private static View earningsContainer() {
        return sEarningsContainer == null ? null : sEarningsContainer.get();
    }

    private static TextView earningsView() {
        return sEarningsView == null ? null : sEarningsView.get();
    }

    /**
     * Collects the cached earnings view plus any call_private_earnings view found in window roots,
     * without duplicates. The last new view found becomes the cached one, so later bind and
     * onFinished calls write to it.
     */
    private static List<TextView> earningsViews() {
        List<TextView> views = new ArrayList<>();
        TextView primary = earningsView();
        if (primary != null) {
            views.add(primary);
        }
        for (View root : windowRoots()) {
            TextView view = findEarnings(root);
            if (view != null && !views.contains(view)) {
                views.add(view);
                sEarningsView = new WeakReference<>(view);
            }
        }
        return views;
    }

    private static TextView findEarnings(View root) {
        if (root == null) return null;
        View view = root.findViewById(R.id.call_private_earnings);
        return view instanceof TextView ? (TextView) view : null;
    }

    /** Root views of all windows, read through WindowManagerGlobal by reflection. */
    private static List<View> windowRoots() {
        // Reads the mViews field, accepting either a List or a View array and skipping null or
        // non-View items; any reflection failure yields an empty list.
        try {
            Class<?> cls = Class.forName("android.view.WindowManagerGlobal");
            Object global = cls.getMethod("getInstance").invoke(null);
            Field views = cls.getDeclaredField("mViews");
            views.setAccessible(true);
            Object value = views.get(global);
            List<View> out = new ArrayList<>();
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (item instanceof View) {
                        out.add((View) item);
                    }
                }
            } else if (value instanceof View[]) {
                for (View item : (View[]) value) {
                    if (item != null) {
                        out.add(item);
                    }
                }
            }
            return out;
        } catch (Exception ignored) {
            return Collections.emptyList();
        }
    }

    private static View priceContainer() {
        return sPriceContainer == null ? null : sPriceContainer.get();
    }

    private static TextView priceView() {
        return sPriceView == null ? null : sPriceView.get();
    }

    private static void bindPrice() {
        View container = priceContainer();
        if (container != null) {
            // The price row shows only while a call is active and a price is set.
            container.setVisibility(sActive && sShowPrice ? View.VISIBLE : View.GONE);
        }
        TextView price = priceView();
        if (price != null) {
            // For example, 30 displays as 30/分钟, and an empty price gives empty text.
            price.setText(TextUtils.isEmpty(sPricePerMinute) ? "" : sPricePerMinute + "/分钟");
        }
    }

    private static String formatElapsed(long startMs) {
        if (startMs <= 0) return "00:00";
        // max(0) keeps the value from going negative if the clock moves backwards. Hours appear
        // only from one hour on: 3725 s gives 01:02:05, and 125 s gives 02:05.
        long totalSeconds = Math.max(0, (System.currentTimeMillis() - startMs) / 1000L);
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        return hours > 0
                ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }

    private static int dp(View view, int dp) {
        // Converts dp to pixels using the view's display density and truncates the result; at
        // density 2.0, 84dp becomes 168px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}
