/*
 * Adds face beautification to the local video of TUICallKit calls. When TUICallKit creates its
 * main call view, ADAPTER calls attach(), which takes the engine's TRTCCloud and installs
 * FRAME_LISTENER as a texture pre-processor that runs each local frame through FUUtil. ADAPTER
 * also adds a button that opens the beauty panel, moves the small video view below that button,
 * and attaches the duration overlay for video calls. The static sCloud, sBoundCloud and sGlReady
 * are shared by attach, the frame listener and onEngineDestroyed, which resets them so the next
 * attach binds the listener to a new cloud.
 */
package com.torlera.im.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.R;
import com.torlera.common.utils.L;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager;
import com.tencent.qcloud.tuikit.tuicallkit.view.CallAdapter;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.WeakHashMap;

/**
 * 视频通话本地画面美颜：通过注册 {@link CallAdapter} 拿到通话主视图，取 TRTCCloud 设置本地视频前处理监听，
 * 由 Faceunity 处理画面；并在主视图上外挂一个“美颜”入口打开美颜面板。
 */
public final class CallVideoBeauty {
    private static final String TAG = "CallVideoBeauty";

    /**
     * Lets an already added button be found, so a repeated onCreateMainView does not add a second
     * one.
     */
    private static final String BUTTON_TAG = "call_beauty_button";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Latest cloud from attach, read by isFrontCamera while frames are processed.
     */
    private static TRTCCloud sCloud;
    /** 已挂载过的 TRTCCloud；换新实例时需重新设置前处理监听 */
    private static TRTCCloud sBoundCloud;
    /** 已拿到 SDK 的 GL 上下文、可进行 GL 绘制 */
    private static boolean sGlReady;

    /** 把 FU 处理后的纹理回写到 dstFrame */
    private static final TRTCCloudListener.TRTCVideoFrameListener FRAME_LISTENER =
            new TRTCCloudListener.TRTCVideoFrameListener() {
                @Override
                public void onGLContextCreated() {
                    sGlReady = true;
                    FUUtil.onTrtcGlContextCreated();
                }

                @Override
                public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
                    // Without both textures no frame can be drawn, so -1 is returned and dstFrame
                    // is left untouched.
                    if (srcFrame == null || dstFrame == null || srcFrame.texture == null || dstFrame.texture == null) {
                        return -1;
                    }

                    // If the first frame arrives before onGLContextCreated, FUUtil's GL setup runs
                    // here instead; attach resets sGlReady on each new cloud, so this also covers
                    // a rebind.
                    if (!sGlReady) {
                        sGlReady = true;
                        FUUtil.onTrtcGlContextCreated();
                    }

                    // FUUtil draws the source texture and returns a texture id; writing it into
                    // dstFrame makes that the outgoing frame, mirrored according to the current
                    // camera.
                    dstFrame.texture.textureId = FUUtil.drawTrtcFrame(
                            srcFrame.texture.textureId,
                            srcFrame.width,
                            srcFrame.height,
                            isFrontCamera()
                    );
                    return 0;
                }

                @Override
                public void onGLContextDestory() {
                    // Reset so the next frame on a new context runs the GL setup again.
                    sGlReady = false;
                    FUUtil.onTrtcGlContextDestroyed();
                }
            };

    /** 在 TUICallKit 创建主视图后注入美颜触发按钮 */
    private static final CallAdapter ADAPTER = new CallAdapter() {
        @Override
        public ViewGroup onCreateMainView(ViewGroup mainView) {
            // Runs for each created main view, so the cloud reference is refreshed before the
            // button and, for video calls only, the duration overlay are added.
            attach(mainView.getContext());
            addBeautyButton(mainView);
            if (isVideoCall()) {
                CallDurationOverlay.attach(mainView);
            }
            return mainView;
        }
    };

    private CallVideoBeauty() {
    }

    /** 注册通话页回调并挂载美颜 */
    public static void install(Context context) {
        if (context == null) return;
        // The adapter is registered before attaching, so main views created later also get the
        // button.
        TUICallKit.createInstance(context).setAdapter(ADAPTER);
        attach(context);
    }

    /** TUICallEngine 已销毁，旧 TRTCCloud 不可再用 */
    public static void onEngineDestroyed() {
        // With sBoundCloud null, the next attach treats any cloud as new and installs the listener
        // again.
        sBoundCloud = null;
        sCloud = null;
        sGlReady = false;
    }

    /** 拿到（或刷新）TRTCCloud 引用并设置视频前处理监听 */
    public static void attach(Context context) {
        if (context == null) return;
        // Off the main thread, the call reposts itself with only the application context captured.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Context app = context.getApplicationContext();
            MAIN.post(() -> attach(app));
            return;
        }
        try {
            TUICallEngine engine = TUICallEngine.createInstance(context);
            TRTCCloud cloud = engine.getTRTCCloudInstance();
            if (cloud == null) return;
            sCloud = cloud;
            // Runs on every attach, even when this cloud is already bound.
            FUUtil.prepareForMicCapture();
            // Identity comparison: the same instance already has FRAME_LISTENER.
            if (sBoundCloud == cloud) return;

            L.e(TAG, "重新挂载通话美颜 cloud=" + cloud);
            // Reset before binding so the new cloud's first frame triggers FUUtil's GL setup.
            sGlReady = false;
            cloud.setLocalVideoProcessListener(
                    TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D,
                    TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
                    FRAME_LISTENER);
            sBoundCloud = cloud;
        } catch (Exception e) {
            L.e(TAG, "挂载通话美颜失败: " + e.getMessage());
        }
    }

    /** 当前是否前置摄像头，决定 Faceunity 镜像渲染 */
    private static boolean isFrontCamera() {
        // Defaults to front camera when there is no cloud or device manager, or the query throws.
        if (sCloud == null) return true;
        try {
            TXDeviceManager dm = sCloud.getDeviceManager();
            return dm == null || dm.isFrontCamera();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 视频通话时在主视图右上角加一个“美颜”入口，并把小画面排到按钮下方。
     */
    private static void addBeautyButton(ViewGroup mainView) {
        // The button is placed with constraints, so only a ConstraintLayout main view and a video
        // call get it; an existing button is reused and only the small view is re-placed.
        if (!(mainView instanceof ConstraintLayout)) return;
        if (!isVideoCall()) return;
        if (mainView.findViewWithTag(BUTTON_TAG) != null) {
            placeSmallVideoBelow(mainView, mainView.findViewWithTag(BUTTON_TAG));
            return;
        }

        Context context = mainView.getContext();
        TextView button = new TextView(context);
        button.setTag(BUTTON_TAG);
        button.setText(R.string.beauty);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int paddingH = dp(context, 14);
        int paddingV = dp(context, 6);
        button.setPadding(paddingH, paddingV, paddingH, paddingV);
        button.setBackgroundResource(com.torlera.im.R.drawable.bg_call_beauty_btn);
        button.setOnClickListener(CallVideoBeauty::openPanel);

        int id = View.generateViewId();
        button.setId(id);

        ConstraintLayout.LayoutParams lp =
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the parent's top-end corner, 88 dp down and 16 dp in from the end.
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topMargin = dp(context, 88);
        lp.setMarginEnd(dp(context, 16));
        mainView.addView(button, lp);

        placeSmallVideoBelow(mainView, button);
    }

    /**
     * 让 TUICallKit 的小画面 rl_video_small 排在美颜按钮下方约 8dp，按钮完成布局后再校正一次。
     */
    private static void placeSmallVideoBelow(ViewGroup mainView, View button) {
        // The small view is found by resource name and placed at once from an estimated button
        // height, then placed again after the first layout that gives the button a real height;
        // the listener removes itself then.
        View small = mainView.findViewById(viewId(mainView, "rl_video_small"));
        if (small == null || !(small.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) return;
        applySmallVideoBelow(small, button);

        button.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (button.getHeight() <= 0) return;
                ViewTreeObserver vto = button.getViewTreeObserver();
                if (vto.isAlive()) vto.removeOnGlobalLayoutListener(this);
                // Posted so the layout params change happens after the current layout pass.
                button.post(() -> applySmallVideoBelow(small, button));
            }
        });
    }

    private static void applySmallVideoBelow(View small, View button) {
        if (!(small.getParent() instanceof View)
                || !(small.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        // Example: button bottom at 132 px in the parent, and 8 dp at density 2.0 is 16 px, so
        // desiredTop is 148.
        int desiredTop = buttonBottomIn((View) small.getParent(), button) + dp(button.getContext(), 8);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) small.getLayoutParams();

        Integer applied = sSmallVideoTop.get(small);
        // If the margin no longer matches what was last written here, it has been changed since,
        // and it is left as it is.
        if (applied != null && lp.topMargin != applied) {
            return;
        }
        // A value of 0 is ConstraintLayout's PARENT_ID; when the view is already pinned with the
        // desired margin, setLayoutParams is skipped so no extra layout pass is requested.
        if (lp.topToTop == 0
                && lp.topToBottom == ConstraintLayout.LayoutParams.UNSET
                && lp.topMargin == desiredTop) {
            sSmallVideoTop.put(small, desiredTop);
            return;
        }

        // Pins the small view to the parent's top and end, drops any below-view constraint and
        // records the margin written.
        lp.topToTop = 0;
        lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        lp.endToEnd = 0;
        lp.topMargin = desiredTop;
        sSmallVideoTop.put(small, desiredTop);
        small.setLayoutParams(lp);
    }

    private static int buttonBottomIn(View parent, View button) {
        // Once both views are attached and the button is measured, its bottom is taken from window
        // coordinates. Example: button at y=300 with height 80 and parent at y=100 gives 280.
        if (button.getHeight() > 0 && button.isAttachedToWindow() && parent.isAttachedToWindow()) {
            int[] buttonPos = new int[2];
            int[] parentPos = new int[2];
            button.getLocationInWindow(buttonPos);
            parent.getLocationInWindow(parentPos);
            return buttonPos[1] + button.getHeight() - parentPos[1];
        }

        // Before layout, this estimate is top margin plus vertical padding plus font height.
        // Example: 176 + 12 + 12 + 38 = 238.
        int margin = button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).topMargin : 0;
        int h = button.getPaddingTop() + button.getPaddingBottom();
        if (button instanceof TextView) {
            Paint.FontMetrics fm = ((TextView) button).getPaint().getFontMetrics();
            h += Math.round(fm.bottom - fm.top);
        }
        return margin + h;
    }

    /**
     * Top margin last written for each small view, so applySmallVideoBelow can tell if someone
     * else changed it.
     */
    private static final WeakHashMap<View, Integer> sSmallVideoTop = new WeakHashMap<>();

    private static int viewId(View view, String name) {
        // Looks the id up in the app's package first, then in TUICallKit's package.
        int id = view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
        return id != 0 ? id : view.getResources().getIdentifier(name, "id",
                "com.tencent.qcloud.tuikit.tuicallkit");
    }

    /** 弹出美颜面板 */
    private static void openPanel(View v) {
        Context context = v.getContext();
        // The panel needs an AppCompatActivity's fragment manager. It is not opened when the
        // activity is finishing or a "FUDialog" fragment is already showing.
        if (!(context instanceof AppCompatActivity)) return;
        AppCompatActivity activity = (AppCompatActivity) context;
        if (activity.isFinishing()) return;
        if (activity.getSupportFragmentManager().findFragmentByTag("FUDialog") != null) return;
        FUUtil.addView(activity, 1);
    }

    /** 当前是否视频通话（语音通话不显示美颜） */
    private static boolean isVideoCall() {
        try {
            // Any media type other than Audio counts as video, and a failed lookup is also treated
            // as video.
            return CallManager.Companion.getInstance().getCallState().getMediaType().get()
                    != TUICallDefine.MediaType.Audio;
        } catch (Exception e) {
            return true;
        }
    }

    private static int dp(Context context, int dp) {
        // The result is truncated: 14 dp at density 2.75 is 38.5 and becomes 38 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
