// Stand-in for TRTC's TRTCCloudListener (LiteAVSDK_TRTC, not served by any registry): the callbacks
// the TRTCCloud stand-in reports, on the main thread.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class TRTCCloudListener {

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /** result > 0: entered, after that many ms; result < 0: the error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    /** An empty userId is the local stream. */
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onSendFirstLocalVideoFrame(int streamType) {
    }

    public void onSendFirstLocalAudioFrame() {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onStartPublishMediaStream(String taskId, int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onUpdatePublishMediaStream(String taskId, int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onStopPublishMediaStream(String taskId, int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    /** An empty userId in the list is the local user. */
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public interface TRTCVideoFrameListener {
        void onGLContextCreated();

        int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame);

        void onGLContextDestory();
    }
}
