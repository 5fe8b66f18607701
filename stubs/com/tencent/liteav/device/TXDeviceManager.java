// Stand-in for LiteAV's TXDeviceManager (LiteAVSDK_TRTC, not served by any registry): a camera that
// keeps the settings it is given (facing, torch, capture size) and captures nothing.
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;
    private boolean torchOn;
    private TXCameraCaptureParam captureParam;

    public enum TXCameraCaptureMode {
        TXCameraResolutionStrategyAuto,
        TXCameraResolutionStrategyPerformance,
        TXCameraResolutionStrategyHighQuality,
        TXCameraCaptureManual
    }

    public static class TXCameraCaptureParam {
        public TXCameraCaptureMode mode = TXCameraCaptureMode.TXCameraResolutionStrategyAuto;
        public int width;
        public int height;
    }

    public synchronized boolean isFrontCamera() {
        return frontCamera;
    }

    public synchronized int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        if (frontCamera) torchOn = false;
        return 0;
    }

    /** Only the rear camera has a torch. */
    public synchronized boolean enableCameraTorch(boolean enable) {
        if (frontCamera) return false;
        torchOn = enable;
        return true;
    }

    public synchronized boolean isCameraTorchOn() {
        return torchOn;
    }

    public synchronized void setCameraCapturerParam(TXCameraCaptureParam param) {
        captureParam = param;
    }

    public synchronized TXCameraCaptureParam getCameraCapturerParam() {
        return captureParam;
    }
}
