// Stand-in for TRTC's TRTCCloud (LiteAVSDK_TRTC, not served by any registry): a real-time audio/video
// room client with no media. It accepts the calls, keeps the state they imply (room entered, role,
// local audio/preview/mute flags, remote users and their views, cross-room link, mix-stream tasks)
// and reports the callbacks the app waits for, on the main thread.
//
// Test hooks for the other parties in the room (public static; they act on every TRTCCloud that is
// in a room):
//   simulateRemoteUserEnter(userId)              - a remote anchor enters, publishing video
//   simulateRemoteUserEnter(userId, hasVideo)    - the same, with or without video
//   simulateRemoteUserLeave(userId)              - the remote user leaves
//   simulateUserVoiceVolume(userId, volume)      - reports volumes (userId "" is the local user)
//                                                  when volume evaluation is enabled
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCCloud {
    static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;
    static final int ERR_INVALID_ROOM_ID = -3318;
    static final int ERR_INVALID_USER_ID = -3319;
    static final int ERR_USER_SIG_INVALID = -3320;
    static final int ERR_NOT_IN_ROOM = -3301;
    static final int ERR_INVALID_PARAMETER = -1001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<TRTCCloud> CLOUDS = new CopyOnWriteArrayList<>();
    private static TRTCCloud sShared;

    private final Context context;
    private final List<TRTCCloudListener> listeners = new CopyOnWriteArrayList<>();
    private TRTCCloudListener mainListener;
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener.TRTCVideoFrameListener videoFrameListener;

    private boolean inRoom;
    private long enterTime;
    private TRTCCloudDef.TRTCParams params;
    private int role = TRTCCloudDef.TRTCRoleAnchor;
    private boolean localAudioStarted;
    private int audioQuality;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean previewing;
    private TXCloudVideoView localView;
    private int localViewMirror;
    private int captureVolume = 100;
    private int volumeInterval;
    private boolean allRemoteAudioMuted;
    private final Map<String, Boolean> remoteAudioMuted = new HashMap<>();
    /** Remote users in the room: userId -> whether they publish video. */
    private final Map<String, Boolean> remoteUsers = new LinkedHashMap<>();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    /** Remote users whose stream is drawn into their view (first frame reported). */
    private final Set<String> rendering = new HashSet<>();
    private final Map<String, TRTCCloudDef.TRTCRenderParams> remoteRenderParams = new HashMap<>();
    private final Map<String, Integer> volumes = new LinkedHashMap<>();
    private String otherRoomUser;
    private final Map<String, TRTCCloudDef.TRTCStreamMixingConfig> publishTasks = new HashMap<>();
    private int taskCounter;
    private TRTCCloudDef.TRTCVideoEncParam videoEncParam;
    private TRTCCloudDef.TRTCRenderParams localRenderParams;

    TRTCCloud(Context context) {
        this.context = context;
        CLOUDS.add(this);
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sShared == null) sShared = new TRTCCloud(context == null ? null : context.getApplicationContext());
        return sShared;
    }

    public static synchronized void destroySharedInstance() {
        if (sShared == null) return;
        sShared.destroy();
        sShared = null;
    }

    /** A second, independent client (as a call engine uses). */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud(context);
    }

    private synchronized void destroy() {
        inRoom = false;
        listeners.clear();
        mainListener = null;
        CLOUDS.remove(this);
    }

    // ---------------------------------------------------------------- listeners

    public void addListener(TRTCCloudListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(TRTCCloudListener listener) {
        listeners.remove(listener);
    }

    /** The main listener; null removes it. */
    public synchronized void setListener(TRTCCloudListener listener) {
        mainListener = listener;
    }

    /**
     * The listener is only kept, and the pixel format and buffer type are ignored. This stub never
     * calls the listener, while TRTC passes each captured camera frame to it for processing.
     */
    public synchronized void setLocalVideoProcessListener(int pixelFormat, int bufferType,
                                                          TRTCCloudListener.TRTCVideoFrameListener listener) {
        videoFrameListener = listener;
    }

    private interface Event {
        void on(TRTCCloudListener listener);
    }

    private void emit(Event event) {
        MAIN.post(() -> {
            List<TRTCCloudListener> targets = new ArrayList<>(listeners);
            synchronized (this) {
                if (mainListener != null && !targets.contains(mainListener)) targets.add(0, mainListener);
            }
            for (TRTCCloudListener l : targets) event.on(l);
        });
    }

    // ---------------------------------------------------------------- room

    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        int error = 0;
        String message = "";
        synchronized (this) {
            if (param == null) {
                error = ERR_ENTER_ROOM_PARAM_NULL;
                message = "enterRoom params is null";
            } else if (TextUtils.isEmpty(param.userId)) {
                error = ERR_INVALID_USER_ID;
                message = "userId is empty";
            } else if (param.roomId <= 0 && TextUtils.isEmpty(param.strRoomId)) {
                error = ERR_INVALID_ROOM_ID;
                message = "roomId is empty";
            } else if (TextUtils.isEmpty(param.userSig)) {
                error = ERR_USER_SIG_INVALID;
                message = "userSig is empty";
            } else {
                leaveRoomState();
                params = param;
                role = scene == TRTCCloudDef.TRTC_APP_SCENE_LIVE || scene == TRTCCloudDef.TRTC_APP_SCENE_VOICECHATROOM
                        ? param.role : TRTCCloudDef.TRTCRoleAnchor;
                inRoom = true;
                enterTime = System.currentTimeMillis();
            }
        }
        if (error != 0) {
            int code = error;
            String msg = message;
            emit(l -> l.onError(code, msg, new Bundle()));
            emit(l -> l.onEnterRoom(code));
            return;
        }
        // The time is held at 1 or more because onEnterRoom treats a result of 0 or below as a
        // failure. Entry here takes no round trip, so the raw difference may be 0.
        long elapsed = Math.max(1, System.currentTimeMillis() - enterTime);
        emit(l -> l.onEnterRoom(elapsed));
        reportPublishing();
    }

    public void exitRoom() {
        boolean wasInRoom;
        synchronized (this) {
            wasInRoom = inRoom;
            leaveRoomState();
        }
        if (wasInRoom) emit(l -> l.onExitRoom(0));
    }

    private void leaveRoomState() {
        inRoom = false;
        remoteUsers.clear();
        rendering.clear();
        volumes.clear();
        otherRoomUser = null;
        publishTasks.clear();
    }

    /**
     * Only the role is stored and the first-frame reports are redone. No onSwitchRole callback is
     * emitted here, unlike TRTC, which reports the outcome of a role switch through onSwitchRole.
     */
    public void switchRole(int role) {
        synchronized (this) {
            this.role = role;
        }
        reportPublishing();
    }

    /** An anchor in the room publishes what it captures: reports the first sent frames. */
    private void reportPublishing() {
        boolean audio;
        boolean video;
        synchronized (this) {
            boolean publishing = inRoom && role == TRTCCloudDef.TRTCRoleAnchor;
            audio = publishing && localAudioStarted;
            video = publishing && previewing && !localVideoMuted;
        }
        if (audio) emit(TRTCCloudListener::onSendFirstLocalAudioFrame);
        if (video) emit(l -> l.onSendFirstLocalVideoFrame(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
    }

    // ---------------------------------------------------------------- audio

    public void startLocalAudio(int quality) {
        synchronized (this) {
            localAudioStarted = true;
            audioQuality = quality;
        }
        reportPublishing();
    }

    public synchronized void stopLocalAudio() {
        localAudioStarted = false;
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized void muteRemoteAudio(String userId, boolean mute) {
        remoteAudioMuted.put(userId, mute);
    }

    public synchronized void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
        remoteAudioMuted.clear();
    }

    /**
     * Only stored, since no audio is captured. The value never affects the volumes this stub
     * reports, while TRTC applies it to the captured microphone audio.
     */
    public synchronized void setAudioCaptureVolume(int volume) {
        captureVolume = volume;
    }

    /** interval <= 0 turns the volume reports off. */
    public synchronized void enableAudioVolumeEvaluation(int interval, boolean enableVad) {
        // Only the interval is stored, and enableVad is ignored. TRTC then reports
        // onUserVoiceVolume by itself every interval milliseconds, but this stub reports volumes
        // only when simulateUserVoiceVolume is called.
        volumeInterval = interval;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    // ---------------------------------------------------------------- video

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        synchronized (this) {
            deviceManager.switchCamera(frontCamera);
            previewing = true;
            localView = view;
        }
        // TRTC reports the local user's first frame (user id "") once the camera's first frame is
        // drawn, with that frame's size. This stub reports it at once, with the size last set on
        // the device manager, or 0 by 0 when none was set.
        TXDeviceManager.TXCameraCaptureParam capture = deviceManager.getCameraCapturerParam();
        int width = capture == null ? 0 : capture.width;
        int height = capture == null ? 0 : capture.height;
        emit(l -> l.onFirstVideoFrame("", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, width, height));
        reportPublishing();
    }

    public synchronized void stopLocalPreview() {
        previewing = false;
        localView = null;
    }

    public void muteLocalVideo(boolean mute) {
        synchronized (this) {
            localVideoMuted = mute;
        }
        if (!mute) reportPublishing();
    }

    public synchronized void setLocalViewMirror(int mirrorType) {
        localViewMirror = mirrorType;
    }

    public synchronized void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        videoEncParam = param;
    }

    public synchronized void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        localRenderParams = params;
    }

    public synchronized void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
        remoteRenderParams.put(userId, params);
    }

    /** The first remote frame is reported once the user publishes video and has a view. */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        synchronized (this) {
            if (userId == null) return;
            if (remoteViews.get(userId) != view) rendering.remove(userId);
            remoteViews.put(userId, view);
        }
        renderIfReady(userId);
    }

    private void renderIfReady(String userId) {
        TXCloudVideoView view;
        synchronized (this) {
            view = remoteViews.get(userId);
            if (!inRoom || view == null || !Boolean.TRUE.equals(remoteUsers.get(userId)) || !rendering.add(userId)) return;
        }
        // The size reported is the view's current width and height, which is 0 by 0 before layout.
        // TRTC reports the resolution of the received stream instead.
        emit(l -> l.onFirstVideoFrame(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view.getWidth(), view.getHeight()));
    }

    public synchronized void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId);
        rendering.remove(userId);
    }

    public synchronized void stopAllRemoteView() {
        remoteViews.clear();
        rendering.clear();
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    // ---------------------------------------------------------------- cross-room link, mixing

    /** json: {"roomId":123 or "strRoomId":"abc", "userId":"the other room's anchor"}. */
    public void ConnectOtherRoom(String json) {
        String userId;
        int error = 0;
        String message = "";
        try {
            JSONObject obj = new JSONObject(json);
            userId = obj.optString("userId");
            boolean hasRoom = obj.optInt("roomId") > 0 || !TextUtils.isEmpty(obj.optString("strRoomId"));
            if (TextUtils.isEmpty(userId) || !hasRoom) {
                error = ERR_INVALID_PARAMETER;
                message = "roomId and userId are required";
            }
        } catch (Exception e) {
            userId = "";
            error = ERR_INVALID_PARAMETER;
            message = "invalid json";
        }
        synchronized (this) {
            if (error == 0 && !inRoom) {
                error = ERR_NOT_IN_ROOM;
                message = "not in a room";
            }
            if (error == 0) {
                otherRoomUser = userId;
                remoteUsers.put(userId, true);
            }
        }
        String user = userId;
        int code = error;
        String msg = message;
        emit(l -> l.onConnectOtherRoom(user, code, msg));
        if (code == 0) {
            emit(l -> l.onUserVideoAvailable(user, true));
            renderIfReady(user);
        }
    }

    public void DisconnectOtherRoom() {
        String user;
        synchronized (this) {
            user = otherRoomUser;
            otherRoomUser = null;
            if (user != null) {
                remoteUsers.remove(user);
                rendering.remove(user);
            }
        }
        if (user != null) emit(l -> l.onUserVideoAvailable(user, false));
    }

    public void startPublishMediaStream(TRTCCloudDef.TRTCPublishTarget target, TRTCCloudDef.TRTCStreamEncoderParam encoder,
                                        TRTCCloudDef.TRTCStreamMixingConfig mixing) {
        String taskId = null;
        synchronized (this) {
            if (inRoom && target != null) {
                // Task ids come from this cloud's own counter, giving "task-1", "task-2" and so
                // on. The encoder parameters are ignored, the mixing config is only stored and
                // nothing is published.
                taskId = "task-" + (++taskCounter);
                publishTasks.put(taskId, mixing);
            }
        }
        String id = taskId;
        if (id == null) {
            emit(l -> l.onStartPublishMediaStream("", ERR_NOT_IN_ROOM, "not in a room", new Bundle()));
        } else {
            emit(l -> l.onStartPublishMediaStream(id, 0, "", new Bundle()));
        }
    }

    public void updatePublishMediaStream(String taskId, TRTCCloudDef.TRTCPublishTarget target,
                                         TRTCCloudDef.TRTCStreamEncoderParam encoder,
                                         TRTCCloudDef.TRTCStreamMixingConfig mixing) {
        boolean known;
        synchronized (this) {
            known = taskId != null && publishTasks.containsKey(taskId);
            if (known) publishTasks.put(taskId, mixing);
        }
        int code = known ? 0 : ERR_INVALID_PARAMETER;
        emit(l -> l.onUpdatePublishMediaStream(taskId, code, known ? "" : "no such task", new Bundle()));
    }

    public void stopPublishMediaStream(String taskId) {
        boolean known;
        synchronized (this) {
            known = taskId != null && publishTasks.remove(taskId) != null;
        }
        int code = known ? 0 : ERR_INVALID_PARAMETER;
        emit(l -> l.onStopPublishMediaStream(taskId, code, known ? "" : "no such task", new Bundle()));
    }

    /** Accepted and ignored: the stand-in has no experimental audio settings. */
    public void callExperimentalAPI(String jsonStr) {
    }

    // ---------------------------------------------------------------- test hooks

    public static void simulateRemoteUserEnter(String userId) {
        simulateRemoteUserEnter(userId, true);
    }

    public static void simulateRemoteUserEnter(String userId, boolean hasVideo) {
        for (TRTCCloud cloud : CLOUDS) {
            synchronized (cloud) {
                if (!cloud.inRoom || userId == null) continue;
                cloud.remoteUsers.put(userId, hasVideo);
            }
            // Only onUserVideoAvailable is reported. onRemoteUserEnterRoom, which TRTC gives when
            // an anchor enters, is never emitted by this stub, so a user who enters without video
            // raises no callback at all.
            if (!hasVideo) continue;
            cloud.emit(l -> l.onUserVideoAvailable(userId, true));
            cloud.renderIfReady(userId);
        }
    }

    public static void simulateRemoteUserLeave(String userId) {
        for (TRTCCloud cloud : CLOUDS) {
            Boolean hadVideo;
            synchronized (cloud) {
                hadVideo = cloud.remoteUsers.remove(userId);
                cloud.rendering.remove(userId);
                cloud.volumes.remove(userId);
            }
            // onRemoteUserLeaveRoom, which TRTC gives when a remote anchor leaves, is not emitted
            // here. A user who had no video leaves without any callback.
            if (Boolean.TRUE.equals(hadVideo)) cloud.emit(l -> l.onUserVideoAvailable(userId, false));
        }
    }

    public static void simulateUserVoiceVolume(String userId, int volume) {
        for (TRTCCloud cloud : CLOUDS) {
            ArrayList<TRTCCloudDef.TRTCVolumeInfo> list = new ArrayList<>();
            int total = 0;
            synchronized (cloud) {
                boolean local = TextUtils.isEmpty(userId);
                if (!cloud.inRoom || cloud.volumeInterval <= 0 || (!local && !cloud.remoteUsers.containsKey(userId))) {
                    continue;
                }
                cloud.volumes.put(local ? "" : userId, volume);
                for (Map.Entry<String, Integer> e : cloud.volumes.entrySet()) {
                    boolean isLocal = e.getKey().isEmpty();
                    boolean silent = isLocal ? !cloud.localAudioStarted || cloud.localAudioMuted
                            : cloud.allRemoteAudioMuted || Boolean.TRUE.equals(cloud.remoteAudioMuted.get(e.getKey()));
                    TRTCCloudDef.TRTCVolumeInfo info = new TRTCCloudDef.TRTCVolumeInfo();
                    info.userId = e.getKey();
                    info.volume = silent ? 0 : e.getValue();
                    total = Math.max(total, info.volume);
                    list.add(info);
                }
            }
            int totalVolume = total;
            cloud.emit(l -> l.onUserVoiceVolume(list, totalVolume));
        }
    }
}
