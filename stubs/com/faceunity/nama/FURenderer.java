// Stand-in for the FaceUnity demo module's FURenderer (com.faceunity.nama, a customised vendor module
// not in this repository). FaceUnity checks a licence (its authpack) when it is set up; the stand-in
// has none, so setup always fails, RenderInitStatus stays false, the renderer is never prepared and
// frames pass through unchanged. mFURenderKit is private as the app reads it by reflection.
package com.faceunity.nama;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.listener.FURendererListener;

public class FURenderer {
    static final int ERR_NO_LICENCE = 1;

    public static boolean RenderInitStatus = false;

    private static final FURenderer INSTANCE = new FURenderer();

    private final FURenderKit mFURenderKit = FURenderKit.getInstance();
    private FURendererListener listener;
    private CameraFacingEnum inputFacing = CameraFacingEnum.CAMERA_FRONT;
    private boolean prepared;

    public static FURenderer getInstance() {
        return INSTANCE;
    }

    /** The licence check: refused, there is no licence. */
    public void setup(Context context, OperateCallback callback) {
        RenderInitStatus = false;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(ERR_NO_LICENCE, "美颜鉴权失败：没有授权证书"));
    }

    /** Prepares the renderer when the SDK is authorised; it never is here. */
    public synchronized void prepareRenderer(FURendererListener listener) {
        this.listener = listener;
        prepared = RenderInitStatus;
        if (prepared && listener != null) listener.onPrepare();
    }

    public synchronized boolean isRendererEnabled() {
        return prepared && RenderInitStatus;
    }

    public synchronized void setInputInfo(CameraFacingEnum facing) {
        inputFacing = facing;
    }

    /** Without a prepared renderer the input texture comes back as it is. */
    public int onDrawFrameSingleInput(int textureId, int width, int height) {
        return textureId;
    }

    public synchronized void release() {
        boolean wasPrepared = prepared;
        prepared = false;
        mFURenderKit.setFaceBeauty(null);
        if (wasPrepared && listener != null) listener.onRelease();
    }

    public synchronized void releaseOnGlContext() {
        prepared = false;
    }

    public synchronized void releaseGlContext() {
        prepared = false;
    }

    public synchronized void restoreAiAfterGlRelease() {
        prepared = prepared && RenderInitStatus;
    }

    public String getVersion() {
        return "stand-in";
    }
}
