/*
 * Wraps one shared TRTCCloud instance in a process-wide singleton that joins rooms, switches
 * between anchor and audience, publishes camera and mic, binds remote views, links one PK room,
 * and mixes on-mic guests' audio into that PK room. init must run first: it creates the cloud and
 * registers cloudListener, and most later calls do nothing while trtcCloud is null. SDK callbacks
 * in cloudListener write back into shared state such as savedChannelInfo, remoteViewMap,
 * availableRemoteVideoUsers, pkRoomMap and the relay fields, which the public methods read. After
 * going on mic, a timed echo guard mutes all remote audio, then replays the per-user mutes when it
 * ends. release tears down in a fixed order, and resetState returns the fields to their defaults.
 */
package com.torlera.trtc

import android.app.ActivityManager
import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.TextureView
import com.alibaba.fastjson.JSONObject
import com.faceunity.nama.FURenderer
import com.faceunity.nama.profile.CSVUtils
import com.torlera.beauty.fu.FUUtil
import com.torlera.common.CommonAppConfig
import com.torlera.common.CommonAppContext
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.SpUtil
import com.torlera.trtc.util.TrtcViewHelper
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object TRTCManager {
    private const val TAG = "trtc-manager"

    /** RTC 连接管理开关（编译期常量，当前关闭） */
    private const val ENABLE_RTC_CONNECTION_MANAGEMENT = false

    /**
     * Length of the echo-guard window after going on voice mic; it is added to
     * SystemClock.uptimeMillis() to get voiceMicEchoGuardUntil.
     */
    private const val VOICE_MIC_ECHO_GUARD_MS = 300L
    /**
     * Video mic uses a longer window than voice mic, for example 600 ms instead of 300 ms from the
     * moment publishVideoMicInCurrentRoom runs.
     */
    private const val VIDEO_MIC_ECHO_GUARD_MS = 600L

    /**
     * Chosen by applyVideoEncoderConfig as its own bitrate tier; 8 is also one of the counts that
     * get the smaller 480x640 capture size.
     */
    const val QUAD_ROOM_USER_NUM = 8

    /** 未传入有效 SDKAppID 时使用的默认值 */
    private const val DEFAULT_SDK_APP_ID = 0

    /**
     * Null until init and again after destroyTrtcCloud; nearly every call goes through ?. on it,
     * so those calls are silent no-ops before init.
     */
    private var trtcCloud: TRTCCloud? = null
    private var trtcListener: TRTCListener? = null

    /**
     * Receives one callback per entry that onUserVoiceVolume reports, with the local user marked
     * by isLocalUser.
     */
    private var volumeIndicationListener: VolumeIndicationListener? = null

    @JvmStatic
    fun setChannelJoinSuccessListener(listener: ChannelJoinSuccessListener?) {
        // Replaces any earlier listener; onEnterRoom calls it only when the SDK reports a positive
        // result.
        channelJoinSuccessListener = listener
    }

    @JvmStatic
    fun setRemoteVideoAvailableListener(listener: RemoteVideoAvailableListener?) {
        remoteVideoAvailableListener = listener
    }

    @JvmStatic
    fun clearRemoteVideoAvailableListener(listener: RemoteVideoAvailableListener?) {
        // Clears only when the same instance is passed, so a teardown that runs late cannot remove
        // a listener registered afterwards by another caller.
        if (remoteVideoAvailableListener === listener) {
            remoteVideoAvailableListener = null
        }
    }

    /**
     * Held until resetState clears it on release.
     */
    private var tokenRenewListener: OnTokenRenewListener? = null

    @JvmStatic
    fun setOnTokenRenewListener(listener: OnTokenRenewListener?) {
        tokenRenewListener = listener
    }

    @JvmStatic
    @JvmOverloads
    fun rejoinCurrentChannel(force: Boolean = true) {
        // Delegates to resumePush, so it does not re-enter the room; it only restores a push that
        // pausePush muted, and does nothing when push is not paused.
        resumePush()
    }

    @JvmStatic
    fun setVolumeIndicationListener(listener: VolumeIndicationListener?) {
        this.volumeIndicationListener = listener
    }

    @JvmStatic
    fun forceDisconnect() {
        // release can run SDK teardown calls; any exception is logged here instead of reaching the
        // caller.
        try {
            release()
        } catch (e: Exception) {
            Log.e(TAG, "forceDisconnect failed", e)
        }
    }

    @JvmStatic
    fun init(context: Context, appId: String, listener: TRTCListener) {
        // Clears a leftover release flag so a later release after this init is not skipped.
        isReleasing = false
        trtcListener = listener
        // A non-numeric or non-positive appId falls back to the default; for example "abc" gives
        // null and "-5" gives -5, and both end as DEFAULT_SDK_APP_ID.
        sdkAppId = appId.toIntOrNull() ?: DEFAULT_SDK_APP_ID
        if (sdkAppId <= 0) {
            sdkAppId = DEFAULT_SDK_APP_ID
        }
        // Creates the cloud only once; a repeated init keeps the existing cloud and its single
        // cloudListener registration but still replaces trtcListener.
        if (trtcCloud == null) {
            trtcCloud = TRTCCloud.sharedInstance(context.applicationContext).apply {
                addListener(cloudListener)
            }
            setupBeautyProcessor()
        }
        // Runs on every init, even when the cloud already exists.
        FUUtil.prepareForMicCapture()
    }

    /**
     * Hooks FaceUnity into the SDK's local frame pipeline; beautyInitialized is set and cleared by
     * the GL context callbacks, not by this method.
     */
    private fun setupBeautyProcessor() {
        if (beautyInitialized) {
            return
        }
        // Asks for 2D texture frames so each frame can be processed on the GPU without copying
        // pixels.
        trtcCloud?.setLocalVideoProcessListener(
            TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D,
            TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
            object : TRTCCloudListener.TRTCVideoFrameListener {
                // Runs on the SDK's GL thread; the CSV profiling file is created here the first
                // time a context exists.
                override fun onGLContextCreated() {
                    beautyInitialized = true
                    initCsvUtil()
                }

                override fun onProcessVideoFrame(
                    srcFrame: TRTCCloudDef.TRTCVideoFrame,
                    dstFrame: TRTCCloudDef.TRTCVideoFrame
                ): Int {
                    // The renderer takes the camera texture and returns a processed texture id,
                    // which replaces the destination frame's texture; width and height pass
                    // through unchanged.
                    dstFrame.texture.textureId = fuRenderer.onDrawFrameSingleInput(
                        srcFrame.texture.textureId,
                        srcFrame.width,
                        srcFrame.height
                    )
                    // Returns 0 for every frame.
                    return 0
                }

                override fun onGLContextDestory() {
                    // Clears the flag so that a later setupBeautyProcessor call is not skipped.
                    beautyInitialized = false
                }
            }
        )
    }

    /** 美颜性能记录：按时间建目录并写入 CSV 表头 */
    internal fun initCsvUtil() {
        // Only one CSV file per process until releaseBeautyResources closes it, even if the GL
        // context is created again.
        if (csvUtils != null) {
            return
        }
        // Without an application context no profiling file is made.
        val context = CommonAppContext.getInstance() ?: return
        csvUtils = CSVUtils(context)
        // The directory name is the yyyy-MM-dd_HH-mm-ss format with dashes and underscores
        // removed, giving 14 digits in yyyyMMddHHmmss order.
        val dirName = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())
            .replace("-", "")
            .replace("_", "")
        val fileTimeFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
        // getExternalFilesDir returns null when external storage is unavailable, in which case the
        // app's internal files directory is used.
        val baseDir = context.getExternalFilesDir("siyu/beauty_profile") ?: context.filesDir
        // Final path is baseDir/<14-digit dir>/excel-<17-digit millisecond stamp>.csv.
        val filePath = File(baseDir, dirName + File.separator + "excel-" + fileTimeFormat.format(Date()) + ".csv")
            .absolutePath
        // The header begins with the renderer version and a fixed label; initHeader receives it
        // together with the file path.
        val header = StringBuilder().append("version\uff1a").append(fuRenderer.version)
            .append(",\u5904\u7406\u65b9\u5f0f\uff1aTRTC\u5355\u8f93\u5165\u7eb9\u7406,")
        csvUtils?.initHeader(filePath, header)
    }

    @JvmStatic
    fun isInSameChannel(channel: String, uid: Int): Boolean {
        // With no saved channel the answer is always false; otherwise both channel and uid must
        // match.
        val info = savedChannelInfo ?: return false
        return info.channel == channel && info.uid == uid
    }

    @JvmStatic
    fun joinChannel(token: String, channel: String, uid: Int) {
        // Always enters as an anchor with the NORMAL type, even when already in the same channel.
        joinInternal(token, channel, uid, ChannelType.NORMAL, anchor = true, publishVideo = true)
    }

    @JvmStatic
    fun joinVoiceChannel(token: String, channel: String, uid: Int) {
        // When already in this channel with this uid, only the saved type changes to VOICE and
        // audio publishing starts, without re-entering the room.
        if (isInSameChannel(channel, uid)) {
            savedChannelInfo = ChannelInfo(token, channel, uid, ChannelType.VOICE)
            startPushAudio()
            return
        }
        joinInternal(token, channel, uid, ChannelType.VOICE, anchor = true, publishVideo = false)
    }

    /**
     * 在当前 TRTC 房间内开麦（语音）。
     */
    @JvmStatic
    fun publishVoiceMicInCurrentRoom(token: String, channel: String, uid: Int) {
        // Assumes the room was already entered; it records the VOICE type but never calls
        // enterRoom.
        savedChannelInfo = ChannelInfo(token, channel, uid, ChannelType.VOICE)
        // 切主播前关远端收流，避免扬声器听到自己的麦克风声音
        echoGuardMutedUsers.clear()
        // Bumping the generation makes any earlier pending finishMicEchoGuard call return early;
        // for example two calls 100 ms apart leave only the second timer able to lift the mute.
        val guard = ++voiceMicEchoGuardGeneration
        // isVoiceMicEchoGuardActive compares the current uptime against this value.
        voiceMicEchoGuardUntil = SystemClock.uptimeMillis() + VOICE_MIC_ECHO_GUARD_MS
        // Remote audio is muted before startPushAudio, so nothing plays through the speaker while
        // capture starts.
        trtcCloud?.muteAllRemoteAudio(true)
        startPushAudio()
        // Posted on the main looper; the generation captured in guard decides whether this timer
        // still owns the window.
        mainHandler.postDelayed({ finishMicEchoGuard(guard) }, VOICE_MIC_ECHO_GUARD_MS)
    }

    /**
     * 在当前 TRTC 房间内开麦（视频）；同一 uid 时沿用已保存的房间号，token 为空时沿用已保存的 token。
     */
    @JvmStatic
    fun publishVideoMicInCurrentRoom(token: String, channel: String, uid: Int) {
        val previousInfo = savedChannelInfo
        // The saved channel wins only for the same uid with a non-empty saved channel; for example
        // saved uid 42 in "1001" and a call with uid 42 and "2002" keeps "1001", while uid 43
        // takes "2002".
        val channelRegister = if (previousInfo != null && previousInfo.uid == uid && previousInfo.channel.isNotEmpty()) {
            previousInfo.channel
        } else {
            channel
        }
        // An empty token reuses the saved token, or becomes an empty string when nothing is saved.
        val tokenRegister = token.ifEmpty { previousInfo?.token.orEmpty() }
        savedChannelInfo = ChannelInfo(tokenRegister, channelRegister, uid, ChannelType.NORMAL)
        // 静默远端收流，避免开麦推流后扬声器听到自己的声音
        echoGuardMutedUsers.clear()
        val guard = ++voiceMicEchoGuardGeneration
        voiceMicEchoGuardUntil = SystemClock.uptimeMillis() + VIDEO_MIC_ECHO_GUARD_MS
        trtcCloud?.muteAllRemoteAudio(true)
        startPushAudio()
        mainHandler.postDelayed({ finishMicEchoGuard(guard) }, VIDEO_MIC_ECHO_GUARD_MS)
    }

    /**
     * Resetting voiceMicEchoGuardUntil to 0 makes this false, since uptime is never negative.
     */
    @JvmStatic
    val isVoiceMicEchoGuardActive: Boolean
        get() = SystemClock.uptimeMillis() < voiceMicEchoGuardUntil

    /**
     * Lifts the blanket remote mute, then mutes again each user whose mute was asked for, during
     * the window or before it. Without the replay, muteAllRemoteAudio(false) would bring back users
     * the caller wanted silent.
     */
    private fun finishMicEchoGuard(guard: Int) {
        // A stale timer from an earlier window returns here without touching the mute state.
        if (guard != voiceMicEchoGuardGeneration) {
            return
        }
        // The window is cleared before unmuting, so unmute requests that arrive from now on are no
        // longer dropped.
        voiceMicEchoGuardUntil = 0L
        trtcCloud?.muteAllRemoteAudio(false)
        // The union is copied into a list before echoGuardMutedUsers is cleared, because clearing
        // would otherwise empty the source of the loop; users in both sets appear once.
        val pending = (echoGuardMutedUsers + remoteMutedUsers).toList()
        echoGuardMutedUsers.clear()
        // Each user is muted again after the blanket unmute, so the caller's mutes survive the
        // guard.
        pending.forEach { userId ->
            trtcCloud?.muteRemoteAudio(userId, true)
        }
    }

    private fun holdRemoteMuteDuringEchoGuard(userId: String) {
        // Only records during an active window and only for a non-empty id; outside the window the
        // mute call itself is enough.
        if (userId.isEmpty() || !isVoiceMicEchoGuardActive) {
            return
        }
        echoGuardMutedUsers += userId
    }

    private fun cancelMicEchoGuard() {
        // Makes any pending finishMicEchoGuard timer return early; the window and the held set are
        // also reset.
        voiceMicEchoGuardGeneration++
        voiceMicEchoGuardUntil = 0L
        echoGuardMutedUsers.clear()
    }

    @JvmStatic
    @JvmOverloads
    fun joinClientChannel(token: String, channel: String, uid: Int, forceRejoin: Boolean = false) {
        // Without forceRejoin, an audience join into the current channel and uid is skipped.
        if (!forceRejoin && isInSameChannel(channel, uid)) {
            return
        }
        // Audience role with the CLIENT type, so no local audio is started.
        joinInternal(token,  channel, uid, ChannelType.CLIENT, anchor = false, publishVideo = false)
    }

    private fun joinInternal(
        token: String,
        channel: String,
        uid: Int,
        channelType: ChannelType,
        anchor: Boolean,
        publishVideo: Boolean
    ) {
        // With no cloud, nothing is recorded and nothing is entered.
        val cloud = trtcCloud ?: return
        // Saved before enterRoom so that onEnterRoom and onError can report this channel.
        savedChannelInfo = ChannelInfo(token, channel, uid, channelType)
        val params = buildEnterRoomParams(channel, uid.toString(), anchor, token)
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        // Set at once rather than in a callback, so that a following switchToAnchor in the same
        // flow is not skipped.
        isInRoom = true

        // Anchor joins start mic capture at music quality; mic-publisher audio setup runs for
        // NORMAL and VOICE joins.
        if (anchor) {
            cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
            if (channelType != ChannelType.CLIENT) {
                onMicPublisherStarted()
            }
        }
        // Reports volume every 300 ms; enableAudioVolumeIndication passes only the interval and
        // reportVad on to the SDK.
        enableAudioVolumeIndication(AUDIO_VOLUME_INTERVAL_MS, 3, true)
    }

    /**
     * Numeric channels go into roomId and others into strRoomId; for example "1001" gives roomId
     * 1001, while "room_a" or "2147483648", which overflows Int, gives strRoomId.
     */
    private fun buildEnterRoomParams(channel: String, userId: String, anchor: Boolean, token: String): TRTCCloudDef.TRTCParams {
        return TRTCCloudDef.TRTCParams().apply {
            this.sdkAppId = TRTCManager.sdkAppId
            this.userId = userId
            // A non-empty token becomes the userSig and is persisted; an empty one falls back to
            // the stored userSign.
            userSig = resolveUserSig(userId, token)
            role = if (anchor) {
                TRTCCloudDef.TRTCRoleAnchor
            } else {
                TRTCCloudDef.TRTCRoleAudience
            }
            val roomIdInt = channel.toIntOrNull()
            if (roomIdInt != null) {
                roomId = roomIdInt
            } else {
                strRoomId = channel
            }
        }
    }

    /**
     * 从接口返回中解析 userSign，兼容 "userSign" 与 "usersign" 两种字段名。
     */
    @JvmStatic
    fun parseUserSign(obj: JSONObject?): String {
        // Falls back to the lowercase key when the camel-case value is missing or empty.
        val userSign = JSONUtil.getStringOrNull(obj, "userSign")
            .takeUnless { it.isNullOrEmpty() }
            ?: JSONUtil.getStringOrNull(obj, "usersign")
        // Both keys empty means the stored value is returned instead.
        return applyUserSign(userSign)
    }

    /**
     * 非空 userSign 写入 SP；传入为空则读 SP。
     * @return 实际生效的 userSign
     */
    @JvmStatic
    fun applyUserSign(userSign: String?): String {
        // A non-empty value overwrites the stored one, so the last server value wins.
        if (!userSign.isNullOrEmpty()) {
            SpUtil.getInstance().setStringValue("txImUserSign", userSign)
            return userSign
        }
        // Returns an empty string when nothing was ever stored.
        return SpUtil.getInstance().getStringValue("txImUserSign") ?: ""
    }

    /**
     * Logs an empty signature but still returns it; enterRoom then receives an empty userSig.
     */
    private fun resolveUserSig(userId: String, token: String? = null): String {
        val savedUserSig = applyUserSign(token)
        return savedUserSig.also {
            if (it.isEmpty()) {
                Log.e(TAG, "resolveUserSig: login usersign is empty, userId=$userId")
            }
        }
    }

    @JvmStatic
    fun isLocalCameraCapturing(): Boolean = isLocalCameraCapturing

    /** 本地预览 */
    @JvmStatic
    fun startPreview(view: TextureView, uid: Int, userNum: Int) {
        // Readies the beauty pipeline before the camera starts producing frames.
        FUUtil.prepareForMicCapture()
        // Returns null when the TextureView has no parent, in which case preview does not start.
        val cloudView = TrtcViewHelper.ensureCloudVideoView(view)
        if (cloudView == null) {
            Log.e(TAG, "startPreview abort: TextureView has no parent")
            return
        }
        // Capture size is set before the encoder and before startLocalPreview, so the camera opens
        // at the size chosen for userNum.
        restartCameraCapture(userNum)
        applyVideoEncoderConfig(userNum)
        bindLocalPreview(cloudView)
        // Preview also counts as publishing, which runs the sound-card audio setup.
        onMicPublisherStarted()
    }

    @JvmStatic
    fun stopPreview(uid: Int) {
        // Capture state is reset afterwards, so the next start applies capture and encoder
        // settings again.
        trtcCloud?.stopLocalPreview()
        resetCameraCaptureState()
    }

    /** 切主播并开启本地音视频 */
    @JvmStatic
    fun startPushVideo(videoView: TextureView, uid: Int, userNum: Int) {
        // Mode 1 maps to fill mode 0 through toTrtcFillMode.
        startPushVideoWithMode(videoView, uid, userNum, 1)
    }

    @JvmStatic
    fun startPushVideoWithMode(videoView: TextureView, uid: Int, userNum: Int, renderMode: Int) {
        FUUtil.prepareForMicCapture()
        // Returns silently when there is no cloud or the view has no parent.
        val cloud = trtcCloud ?: return
        val cloudView = TrtcViewHelper.ensureCloudVideoView(videoView) ?: return
        // switchToAnchor only acts when isInRoom is true; the steps after it run either way.
        switchToAnchor()
        applyLocalRenderMode(renderMode)
        restartCameraCapture(userNum)
        applyVideoEncoderConfig(userNum)
        bindLocalPreview(cloudView)
        // Audio is started and both tracks are unmuted, which also undoes an earlier
        // muteMineAudio.
        cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
        cloud.muteLocalVideo(false)
        cloud.muteLocalAudio(false)
        // Tracks the user's mic mute state so that resumePush and loadStreamOpen can restore it.
        isLocalAudioMuted = false
        onMicPublisherStarted()
        enableAudioVolumeIndication(AUDIO_VOLUME_INTERVAL_MS, 3, true)
    }

    @JvmStatic
    fun startPushAudio() {
        // Same flow as video push but without camera, render mode or encoder steps.
        val cloud = trtcCloud ?: return
        switchToAnchor()
        cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
        cloud.muteLocalAudio(false)
        isLocalAudioMuted = false
        onMicPublisherStarted()
        enableAudioVolumeIndication(AUDIO_VOLUME_INTERVAL_MS, 3, true)
    }

    @JvmStatic
    fun stopPushVideo(uid: Int) {
        // Cleared first, so a pausePush during teardown does nothing.
        onMicPublisherStopped()
        trtcCloud?.apply {
            stopLocalPreview()
            muteLocalVideo(true)
            switchRole(TRTCCloudDef.TRTCRoleAudience)
        }
        // Reset so the next start reconfigures capture and the encoder instead of skipping.
        resetCameraCaptureState()
    }

    @JvmStatic
    fun stopPushAudio() {
        // Switches to audience without stopLocalAudio.
        onMicPublisherStopped()
        trtcCloud?.switchRole(TRTCCloudDef.TRTCRoleAudience)
    }

    /** 远端播放 */
    @JvmStatic
    fun startPlayRTC(uid: Int, view: TextureView): Boolean =
        startPlayRTCWithMode(uid, view, 1)

    @JvmStatic
    fun syncVideoViewLayout(textureView: TextureView?) {
        // Delegates the layout copy to TrtcViewHelper.
        TrtcViewHelper.syncLayoutParams(textureView)
    }

    @JvmStatic
    fun refreshVideoView(textureView: TextureView?) {
        TrtcViewHelper.refreshCloudVideoView(textureView)
    }

    @JvmStatic
    fun startPlayRTCWithMode(uid: Int, view: TextureView, renderMode: Int): Boolean {
        // Wraps the TextureView in a TXCloudVideoView; a view without a parent returns false.
        val cloudView = TrtcViewHelper.ensureCloudVideoView(view)
        if (cloudView == null) {
            Log.e("PK_JUMP", "startPlayRTC abort: TextureView has no parent uid=$uid")
            return false
        }
        val userId = uid.toString()
        // Render params are set before the view starts, so the first frame uses the chosen fill
        // mode.
        applyRemoteRenderMode(userId, renderMode)
        // The binding is stored before the cloud check, so onUserVideoAvailable and
        // onConnectOtherRoom can later start rendering into this view.
        remoteViewMap[userId] = cloudView
        val cloud = trtcCloud
        if (cloud == null) {
            Log.e("PK_JUMP", "startPlayRTC abort: trtcCloud=null uid=$userId")
            return false
        }
        // Returns true once the SDK call has been issued, whether or not the remote video is
        // available yet.
        cloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, cloudView)
        return true
    }

    @JvmStatic
    fun stopPlayRTC(uid: Int) {
        // Non-positive uids are ignored.
        if (uid <= 0) {
            return
        }
        val userId = uid.toString()
        Log.e("LeaveVideoTrace", "stopPlayRTC uid=$userId hadBound=${remoteViewMap.containsKey(userId)}")
        trtcCloud?.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
        // With the binding gone, a later onUserVideoAvailable for this user goes to
        // remoteVideoAvailableListener instead of rendering.
        remoteViewMap.remove(userId)
    }

    /**
     * 连接 PK 对方房间：[channel] 为对方房间号，[uid] 为对方 userId。
     */
    @JvmStatic
    fun joinChannelEx(token: String, channel: String, uid: Int) {
        // The uid becomes the remote userId string for the PK link.
        connectPkRoom(channel, uid.toString())
    }

    /** 观众不调用 ConnectOtherRoom，仅记录日志 */
    @JvmStatic
    fun joinChannelExForAudience(token: String, channel: String, uid: Int) {
        // Only logs; no room link is made.
        Log.e(TAG, "joinChannelExForAudience ignored: audience must not ConnectOtherRoom, channel=$channel uid=$uid")
    }

    @JvmStatic
    fun connectPkRoom(otherRoomId: String, remoteUserId: String) {
        // Blank room or user aborts before any state change.
        if (otherRoomId.isBlank() || remoteUserId.isBlank()) {
            Log.e(TAG, "connectPkRoom abort room=$otherRoomId remoteUserId=$remoteUserId")
            return
        }
        val existing = pkRoomMap[otherRoomId]
        // The same room with the same user is a no-op; the same room with another user goes on to
        // replace the link.
        if (existing == remoteUserId) {
            Log.e(TAG, "connectPkRoom skip already connected room=$otherRoomId user=$remoteUserId")
            return
        }
        // Only one PK link is kept; any other link is dropped through DisconnectOtherRoom before
        // the new one is made.
        if (pkRoomMap.isNotEmpty()) {
            Log.e(TAG, "connectPkRoom replace previous pk ${pkRoomMap.keys}")
            trtcCloud?.DisconnectOtherRoom()
            pkRoomMap.clear()
        }
        connectOtherRoom(otherRoomId, remoteUserId)
    }

    /**
     * Numeric room ids go under "roomId" and others under "strRoomId", with the remote userId
     * alongside.
     */
    private fun connectOtherRoom(roomId: String, remoteUserId: String) {
        try {
            val json = org.json.JSONObject()
            val roomIdInt = roomId.toIntOrNull()
            if (roomIdInt != null) {
                json.put("roomId", roomIdInt)
            } else {
                json.put("strRoomId", roomId)
            }
            json.put("userId", remoteUserId)
            // Recorded before the call, so a failed onConnectOtherRoom can remove the entry by its
            // userId.
            pkRoomMap[roomId] = remoteUserId
            trtcCloud?.ConnectOtherRoom(json.toString())
        } catch (e: Exception) {
            Log.e(TAG, "connectOtherRoom failed", e)
        }
    }

    @JvmStatic
    fun setupRemoteVideoEx(view: TextureView, uid: Int, channel: String) {
        // Plays with the default render mode through startPlayRTC.
        startPlayRTC(uid, view)
    }

    @JvmStatic
    @JvmOverloads
    fun updateChannelMediaOptionsEx(
        channel: String,
        subscribeAudio: Boolean = true,
        subscribeVideo: Boolean = true
    ) {
        // Nothing happens unless this channel is the current PK room.
        val userId = pkRoomMap[channel] ?: return
        // Muting always runs; unmuting runs only outside the echo-guard window. For example
        // subscribeAudio=true during the window changes nothing, while false mutes and is held for
        // replay.
        if (!subscribeAudio || !isVoiceMicEchoGuardActive) {
            if (!subscribeAudio) {
                holdRemoteMuteDuringEchoGuard(userId)
            }
            // The mute is remembered so that finishMicEchoGuard can reapply it.
            rememberRemoteMute(userId, !subscribeAudio)
            trtcCloud?.muteRemoteAudio(userId, !subscribeAudio)
        }
        // false stops the remote view; true does not restart it.
        if (!subscribeVideo) {
            trtcCloud?.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
        }
    }

    @JvmStatic
    fun leaveChannelEx(channel: String) {
        // The entry is removed first, then every PK link is dropped.
        pkRoomMap.remove(channel)
        trtcCloud?.DisconnectOtherRoom()
    }

    /**
     * 单视频房：把麦上观众的声音混流到 PK 房。
     * @param myRoomId 本房间号
     * @param guestUserIds 麦上观众 userId 列表
     * @param pkRoomId PK 房间号（混流目标房间）
     */
    @JvmStatic
    fun syncSingleRoomVideoMicAudio(
        myRoomId: String,
        guestUserIds: List<String>,
        pkRoomId: String
    ) {
        // Ids are trimmed, with empty ones and "0" removed, then deduplicated and sorted as
        // strings; for example [" 12","7","12","0",""] becomes ["12","7"].
        val sortedIds = guestUserIds
            .map { it.trim() }
            .filter { it.isNotEmpty() && it != "0" }
            .distinct()
            .sorted()
        // A blank room or no guests stops any running relay instead of starting one.
        if (myRoomId.isBlank() || pkRoomId.isBlank() || sortedIds.isEmpty()) {
            stopSingleRoomVideoMicAudio()
            return
        }
        // The signature identifies a request; for example "1001->2002:12,7". Equal signatures mean
        // an equal mix.
        val request = VideoMicRelayRequest(
            myRoomId = myRoomId,
            pkRoomId = pkRoomId,
            guestUserIds = sortedIds,
            signature = "$myRoomId->$pkRoomId:${sortedIds.joinToString(",")}"
        )
        // Prefers the saved positive uid and falls back to the app's configured uid.
        val ownUid = savedChannelInfo?.takeIf { it.uid > 0 }?.uid?.toString()
            ?: CommonAppConfig.getInstance().uid
        // Aborts before videoMicRelayDesired is set, so a running relay keeps its old request.
        if (ownUid.isNullOrBlank()) {
            Log.e(TAG, "video mic relay abort: uid empty")
            return
        }
        // Set before the dedupe check so that an in-flight start callback sees the latest wish.
        videoMicRelayDesired = request
        // An already applied request on a live task is a no-op.
        if (request.signature == videoMicRelayApplied && !videoMicRelayTaskId.isNullOrEmpty()) {
            return
        }
        val cloud = trtcCloud ?: return
        val taskId = videoMicRelayTaskId
        if (taskId.isNullOrEmpty()) {
            // A start is pending; onVideoMicRelayStarted applies the newest desired request when
            // it arrives.
            if (videoMicRelayInFlight != null) {
                return
            }
            // Marks the request in flight until onStartPublishMediaStream reports a task id or an
            // error.
            videoMicRelayInFlight = request
            Log.e(TAG, "start video mic relay ${request.signature}")
            cloud.startPublishMediaStream(
                buildVideoMicRelayTarget(request),
                buildVideoMicRelayEncoder(),
                buildVideoMicRelayConfig(request)
            )
        } else {
            Log.e(TAG, "update video mic relay ${request.signature}")
            // A live task is updated in place rather than restarted.
            cloud.updatePublishMediaStream(
                taskId,
                buildVideoMicRelayTarget(request),
                buildVideoMicRelayEncoder(),
                buildVideoMicRelayConfig(request)
            )
            // Set optimistically; onUpdatePublishMediaStream clears it on error, so the next sync
            // with the same signature retries.
            videoMicRelayApplied = request.signature
        }
    }

    @JvmStatic
    fun stopSingleRoomVideoMicAudio() {
        // Clearing the desired request also makes a pending start stop its task as soon as it
        // succeeds.
        videoMicRelayDesired = null
        videoMicRelayApplied = null
        val taskId = videoMicRelayTaskId
        if (!taskId.isNullOrEmpty()) {
            Log.e(TAG, "stop video mic relay taskId=$taskId")
            // The task id is cleared right away; onStopPublishMediaStream clears it again only
            // when it matches.
            trtcCloud?.stopPublishMediaStream(taskId)
            videoMicRelayTaskId = null
        }
    }

    private fun buildVideoMicRelayTarget(request: VideoMicRelayRequest): TRTCCloudDef.TRTCPublishTarget {
        // The existing comment names the target mode; the mix appears as user "vmix" plus the own
        // uid inside the PK room.
        return TRTCCloudDef.TRTCPublishTarget().apply {
            // 混流回推到房间
            mode = 4
            val ownUid = savedChannelInfo?.takeIf { it.uid > 0 }?.uid?.toString()
                ?: CommonAppConfig.getInstance().uid
            val mixUser = TRTCCloudDef.TRTCUser().apply {
                userId = "vmix" + ownUid
            }
            applyRoomId(mixUser, request.pkRoomId)
            mixStreamIdentity = mixUser
        }
    }

    private fun buildVideoMicRelayEncoder(): TRTCCloudDef.TRTCStreamEncoderParam {
        // Video encoder fields are left at 0 while audio is set to 48000 Hz, one channel and 64
        // kbps.
        return TRTCCloudDef.TRTCStreamEncoderParam().apply {
            videoEncodedWidth = 0
            videoEncodedHeight = 0
            videoEncodedFPS = 0
            videoEncodedGOP = 0
            videoEncodedKbps = 0
            audioEncodedSampleRate = 48000
            audioEncodedChannelNum = 1
            audioEncodedKbps = 64
            audioEncodedCodecType = 0
        }
    }

    private fun buildVideoMicRelayConfig(request: VideoMicRelayRequest): TRTCCloudDef.TRTCStreamMixingConfig {
        return TRTCCloudDef.TRTCStreamMixingConfig().apply {
            // An empty layout list means no video is placed; only the audio list below carries
            // guests.
            videoLayoutList = ArrayList()
            // Each guest is taken from this room, myRoomId, not from the PK room.
            audioMixUserList = ArrayList(request.guestUserIds.map { guestId ->
                TRTCCloudDef.TRTCUser().apply {
                    userId = guestId
                    applyRoomId(this, request.myRoomId)
                }
            })
        }
    }

    private fun applyRoomId(user: TRTCCloudDef.TRTCUser, roomId: String) {
        // Numeric ids set intRoomId and clear strRoomId; others set intRoomId to 0 and use
        // strRoomId, for example "abc" or "2147483648".
        roomId.toIntOrNull()?.let {
            user.intRoomId = it
            user.strRoomId = ""
        } ?: run {
            user.intRoomId = 0
            user.strRoomId = roomId
        }
    }

    private fun onVideoMicRelayStarted(taskId: String?, errCode: Int, errMsg: String?) {
        Log.e(TAG, "onStartPublishMediaStream taskId=$taskId errCode=$errCode errMsg=$errMsg")
        val applied = videoMicRelayInFlight
        // Cleared first so that a later sync can start again after either outcome.
        videoMicRelayInFlight = null
        // On failure the desired request is dropped only when it is the one that failed; a newer
        // one stays for the next sync to start.
        if (errCode != 0 || taskId.isNullOrEmpty()) {
            val desired = videoMicRelayDesired
            if (desired?.signature == applied?.signature) {
                videoMicRelayDesired = null
            }
            return
        }
        // On success the task becomes live and the applied signature is that of the request that
        // was sent.
        videoMicRelayTaskId = taskId
        videoMicRelayApplied = applied?.signature
        val desired = videoMicRelayDesired
        // Stop was called while the start was pending, so the new task is stopped at once.
        if (desired == null) {
            trtcCloud?.stopPublishMediaStream(taskId)
            videoMicRelayTaskId = null
            videoMicRelayApplied = null
            return
        }
        // The wish changed while the start was pending, so the task is updated to the newest
        // request.
        if (desired.signature != applied?.signature) {
            trtcCloud?.updatePublishMediaStream(
                taskId,
                buildVideoMicRelayTarget(desired),
                buildVideoMicRelayEncoder(),
                buildVideoMicRelayConfig(desired)
            )
            videoMicRelayApplied = desired.signature
        }
    }

    @JvmStatic
    fun leaveChannel() {
        // The guard and the relay are stopped before exitRoom.
        cancelMicEchoGuard()
        stopSingleRoomVideoMicAudio()
        try {
            // The finally block resets local state even when exitRoom throws.
            trtcCloud?.exitRoom()
        } catch (e: Exception) {
            Log.e(TAG, "leaveChannel error", e)
        } finally {
            savedChannelInfo = null
            isInRoom = false
            remoteMutedUsers.clear()
            // Clears the publisher flag so pausePush does nothing until the next publish.
            onMicPublisherStopped()
        }
    }

    /**
     * 换房前清理：退出当前房间并重置推流/预览/PK 状态。
     */
    @JvmStatic
    fun resetForRoomSwitch() {
        // Logs under a separate tag to trace room switches.
        Log.e("PK_JUMP", "resetForRoomSwitch start isInRoom=$isInRoom trtcNull=${trtcCloud == null}")
        // Local media is muted and the role dropped before leaving, so nothing is sent during
        // exit.
        trtcCloud?.apply {
            stopLocalPreview()
            muteLocalVideo(true)
            muteLocalAudio(true)
            switchRole(TRTCCloudDef.TRTCRoleAudience)
        }
        leaveChannel()
        // Forgets the user's mic mute, so the next room starts unmuted.
        isLocalAudioMuted = false
        resetCameraCaptureState()
        pkRoomMap.clear()
        remoteViewMap.clear()
        availableRemoteVideoUsers.clear()
        // Unlike release, the cloud, its listeners and the callback listeners stay in place for
        // the next room.
        TrtcViewHelper.clear()
        Log.e("PK_JUMP", "resetForRoomSwitch end")
    }

    @JvmStatic
    fun mutePkAudio(mute: Boolean, channel: String, toUid: String) {
        // An unmute during the echo guard is dropped, not queued; the caller must send it again
        // once the window has ended.
        if (!mute && isVoiceMicEchoGuardActive) {
            // 静默守护期内不允许 resume，否则扬声器会听到自己的声音
            return
        }
        if (mute) {
            // A mute during the window is held so that finishMicEchoGuard reapplies it.
            holdRemoteMuteDuringEchoGuard(toUid)
        }
        rememberRemoteMute(toUid, mute)
        trtcCloud?.muteRemoteAudio(toUid, mute)
    }

    @JvmStatic
    fun muteMineAudio(mute: Boolean) {
        val cloud = trtcCloud ?: return
        // Muting also stops capture; unmuting restarts capture at music quality before unmuting.
        if (mute) {
            cloud.muteLocalAudio(true)
            cloud.stopLocalAudio()
        } else {
            cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
            cloud.muteLocalAudio(false)
        }
        isLocalAudioMuted = mute
    }

    @JvmStatic
    fun muteMineVideo(
        mute: Boolean,
        videoView: TextureView? = null,
        userNum: Int = 1
    ) {
        // No cloud means neither the SDK nor the flags change.
        val cloud = trtcCloud ?: return
        if (mute) {
            cloud.muteLocalVideo(true)
            cloud.stopLocalPreview()
            // Reset so that the unmute path below reconfigures capture.
            resetCameraCaptureState()
            return
        }
        FUUtil.prepareForMicCapture()
        val cloudView = videoView?.let { TrtcViewHelper.ensureCloudVideoView(it) }
        if (cloudView != null) {
            // Capture and the encoder are reconfigured only when the camera is not already
            // running; binding still runs and may move preview to the new view.
            if (!isLocalCameraCapturing) {
                restartCameraCapture(userNum)
                applyVideoEncoderConfig(userNum)
            }
            bindLocalPreview(cloudView)
        } else if (!isLocalCameraCapturing) {
            // Without a view, preview restarts on the last bound view, and bindLocalPreview
            // returns early if that is null.
            restartCameraCapture(userNum)
            applyVideoEncoderConfig(userNum)
            bindLocalPreview(localPreviewView)
        }
        cloud.muteLocalVideo(false)
    }

    @JvmStatic
    fun isLocalAudioMuted(): Boolean = isLocalAudioMuted

    @JvmStatic
    fun forceSetMuteState(mute: Boolean) {
        // Changes only the flag that resumePush and loadStreamOpen read, not the SDK state.
        isLocalAudioMuted = mute
    }

    @JvmStatic
    fun muteRemoteAudio(uid: Int, mute: Boolean) {
        // Non-positive uids are ignored.
        if (uid <= 0) {
            return
        }
        // Same echo-guard rule as mutePkAudio: an unmute inside the window is dropped.
        if (!mute && isVoiceMicEchoGuardActive) {
            return
        }
        if (mute) {
            holdRemoteMuteDuringEchoGuard(uid.toString())
        }
        rememberRemoteMute(uid.toString(), mute)
        trtcCloud?.muteRemoteAudio(uid.toString(), mute)
    }

    @JvmStatic
    fun switchCamera() {
        // Passes the new facing and then flips the flag, so both agree; the flag flips even when
        // there is no cloud.
        trtcCloud?.deviceManager?.switchCamera(!isFront)
        isFront = !isFront
    }

    @JvmStatic
    fun setDefaultCamera(useFront: Boolean) {
        // Only the flag changes; it takes effect at the next startLocalPreview.
        isFront = useFront
    }

    @JvmStatic
    fun setPushMirror(mirror: Boolean) {
        trtcCloud?.setLocalViewMirror(if (mirror) 1 else 2)
    }

    @JvmStatic
    fun switchTorch(isOn: Boolean): Boolean {
        // The flag changes regardless; the result is true only when a cloud exists and the SDK
        // call returns true.
        isTorchOn = isOn
        return trtcCloud?.deviceManager?.enableCameraTorch(isOn) == true
    }

    @JvmStatic
    fun switchMicVideoResolution(userNum: Int): Boolean {
        // Returns false when the camera is off or the count is not one of 4, 6, 8 or 9.
        if (!isLocalCameraCapturing) {
            return false
        }
        if (!isNineMicRoom(userNum) && userNum != 4 && userNum != 8) {
            return false
        }
        // The same count as the current encoder needs no work but still reports success.
        if (userNum == currentEncoderUserNum) {
            return true
        }
        // Only encoder settings change here; capture size stays as it was.
        applyVideoEncoderConfig(userNum)
        return true
    }

    /**
     * 仅记录日志；实际开关由编译期常量 [ENABLE_RTC_CONNECTION_MANAGEMENT] 决定。
     */
    @JvmStatic
    fun setRtcConnectionManagementEnabled(enable: Boolean) {
        Log.i(TAG, "setRtcConnectionManagementEnabled=$enable (compile-time flag=$ENABLE_RTC_CONNECTION_MANAGEMENT)")
    }

    @JvmStatic
    fun loadStreamOpen() {
        // Video is always unmuted, but the mic only when the user has not muted it.
        trtcCloud?.apply {
            muteLocalVideo(false)
            if (!isLocalAudioMuted) {
                muteLocalAudio(false)
            }
        }
    }

    @JvmStatic
    fun startBgm(path: String) {
        // Music id 1 is shared by every BGM call here; publish sends the music to remote users,
        // and loopCount is 0.
        val musicParam = TXAudioEffectManager.AudioMusicParam(1, path).apply {
            publish = true
            loopCount = 0
        }
        trtcCloud?.audioEffectManager?.startPlayMusic(musicParam)
    }

    @JvmStatic
    fun pauseBgm() {
        trtcCloud?.audioEffectManager?.pausePlayMusic(1)
    }

    @JvmStatic
    fun resumeBgm() {
        trtcCloud?.audioEffectManager?.resumePlayMusic(1)
    }

    @JvmStatic
    fun stopBgm() {
        trtcCloud?.audioEffectManager?.stopPlayMusic(1)
    }

    @JvmStatic
    fun releasePusher() {
        // Exits the room while keeping savedChannelInfo; the mic is marked muted, so a later
        // resumePush or loadStreamOpen keeps it muted.
        trtcCloud?.apply {
            stopBgm()
            stopLocalPreview()
            muteLocalAudio(true)
            isLocalAudioMuted = true
            exitRoom()
        }
        isInRoom = false
        remoteMutedUsers.clear()
    }

    @JvmStatic
    fun release() {
        // A release already under way makes a nested call return.
        if (isReleasing) {
            return
        }
        Log.e("PK_JUMP", "TRTCManager.release start")
        isReleasing = true
        // The relay is stopped while the cloud still exists, before streams end and before the
        // cloud is destroyed.
        stopSingleRoomVideoMicAudio()
        stopAllStreams()
        releaseBeautyResources()
        destroyTrtcCloud()
        // Resetting state runs last, so listeners are kept until the cloud is gone.
        resetState()
        isReleasing = false
        Log.e("PK_JUMP", "TRTCManager.release end")
    }

    @JvmStatic
    fun enableAudioVolumeIndication(interval: Int, smooth: Int, reportVad: Boolean) {
        // smooth is not passed on; only the interval and reportVad reach the SDK.
        trtcCloud?.enableAudioVolumeEvaluation(interval, reportVad)
    }

    @JvmStatic
    fun setAudioProfile(audioProfile: Int): Boolean {
        // Stored first; startLocalAudio then starts capture with the mapped quality even when the
        // mic was stopped, and the method returns true.
        currentAudioProfile = audioProfile
        val quality = mapAudioProfile(audioProfile)
        trtcCloud?.startLocalAudio(quality)
        return true
    }

    @JvmStatic
    fun getCurrentAudioProfile(): Int = currentAudioProfile

    @JvmStatic
    fun setAudioProfileByScene(scene: String, stereo: Boolean): Boolean {
        // Scene to profile: SPEECH is 1, MUSIC is 2 or 3 for stereo, HQ is 4 or 5, and anything
        // else is 0. For example "HQ" without stereo gives 4, which maps to music quality.
        val profile = when (scene) {
            "SPEECH" -> 1
            "MUSIC" -> if (stereo) 3 else 2
            "HQ" -> if (stereo) 5 else 4
            else -> 0
        }
        return setAudioProfile(profile)
    }

    @JvmStatic
    fun setAudioScenario(audioScenario: Int): Boolean {
        // Only stored and returned by getCurrentAudioScenario.
        currentAudioScenario = audioScenario
        return true
    }

    @JvmStatic
    fun getCurrentAudioScenario(): Int = currentAudioScenario

    @JvmStatic
    fun set3AEnabled(enable: Boolean): Boolean {
        is3AEnabled = enable
        // Sends a JSON command to the SDK's experimental API, with the style value chosen by the
        // flag.
        trtcCloud?.callExperimentalAPI(
            "{\"api\":\"setAudioAINSStyle\",\"params\":{\"style\":${if (enable) 0 else 3}}}"
        )
        return true
    }

    @JvmStatic
    fun is3AEnabled(): Boolean = is3AEnabled

    @JvmStatic
    fun setStereoCapture(enable: Boolean): Boolean {
        // Sends 2 capture channels when enabled and 1 otherwise.
        trtcCloud?.callExperimentalAPI(
            "{\"api\":\"setAudioCaptureChannel\",\"params\":{\"channel\":${if (enable) 2 else 1}}}"
        )
        return true
    }

    @JvmStatic
    fun configureHighQualityAudio(forSoundCardUser: Boolean): Boolean {
        // Profile 5 maps to music quality; scenario 3 is only stored.
        setAudioProfile(5)
        setAudioScenario(3)
        // 3A is turned off for sound-card users, whose capture volume drops to 75 from 100.
        set3AEnabled(!forSoundCardUser)
        trtcCloud?.setAudioCaptureVolume(if (forSoundCardUser) 75 else 100)
        return true
    }

    @JvmStatic
    fun detectExternalSoundCard(): Boolean {
        // Returns false without a context or an AudioManager.
        val context = CommonAppContext.getInstance() ?: return false
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            ?: return false
        // Any USB headset, USB device or Bluetooth A2DP output counts as an external sound card.
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { device ->
            device.type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                device.type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
        }
    }

    @JvmStatic
    fun configureAudioForMicPublisher(): Boolean {
        // Either the user setting or a detected device turns on the sound-card settings.
        val shouldUseSoundCard = CommonAppConfig.getInstance().isSoundCardUserEnabled ||
            detectExternalSoundCard()
        // Records the raw detection result apart from the user setting.
        lastAutoDetectedSoundCard = detectExternalSoundCard()
        return configureHighQualityAudio(shouldUseSoundCard)
    }

    @JvmStatic
    fun testAppKillDetection() {
        // Delegates to forceDisconnect.
        forceDisconnect()
    }

    private fun switchToAnchor() {
        // Outside a room the call is skipped, since joinInternal sets the role in the enter
        // params.
        if (!isInRoom) {
            return
        }
        trtcCloud?.switchRole(TRTCCloudDef.TRTCRoleAnchor)
    }

    private fun usesSmoothMicCapture(userNum: Int): Boolean {
        // Counts 4, 6, 8 and 9 use the smaller capture size.
        return isNineMicRoom(userNum) || userNum == 4 || userNum == 8
    }

    private fun buildCaptureSize(userNum: Int): Pair<Int, Int> {
        return if (usesSmoothMicCapture(userNum)) {
            // 480x640 for these counts and 720x1280 for all others, including 1 and 5.
            480 to 640
        } else {
            720 to 1280
        }
    }

    private fun restartCameraCapture(userNum: Int) {
        val (width, height) = buildCaptureSize(userNum)
        // Keeps capturing when the size already matches.
        if (isLocalCameraCapturing && trtcCloud != null &&
            currentCaptureWidth == width && currentCaptureHeight == height
        ) {
            return
        }
        // A size change stops preview and resets state, so the new capture params are written and
        // preview restarts at the next bind.
        if (isLocalCameraCapturing) {
            trtcCloud?.stopLocalPreview()
            resetCameraCaptureState()
        }
        applyCameraCaptureConfig(userNum)
    }

    private fun bindLocalPreview(cloudView: TXCloudVideoView?) {
        // No view or no cloud means nothing to bind.
        if (cloudView == null || trtcCloud == null) {
            return
        }
        // Binding the same view while capturing again is a no-op.
        if (isLocalCameraCapturing && localPreviewView === cloudView) {
            return
        }
        // Another view still attached keeps preview; a new view replaces it only after the old one
        // detaches or capture stops.
        if (isLocalCameraCapturing && isPreviewViewAttached) {
            return
        }
        localPreviewView = cloudView
        // Opens the camera facing isFront into the view and marks capture as running.
        trtcCloud?.startLocalPreview(isFront, cloudView)
        isLocalCameraCapturing = true
    }

    private val isPreviewViewAttached: Boolean
        get() {
            val view = localPreviewView ?: return false
            // Attached means the view has a parent and a window.
            return view.parent != null && view.isAttachedToWindow
        }

    private fun applyCameraCaptureConfig(userNum: Int) {
        val (width, height) = buildCaptureSize(userNum)
        // The -1 sentinels left by resetCameraCaptureState force a write; otherwise an equal size
        // is skipped.
        if (currentCaptureWidth == width && currentCaptureHeight == height) {
            return
        }
        val param = TXDeviceManager.TXCameraCaptureParam().apply {
            // Manual mode makes the SDK use the given width and height.
            mode = TXDeviceManager.TXCameraCaptureMode.TXCameraCaptureManual
            this.width = width
            this.height = height
        }
        trtcCloud?.deviceManager?.setCameraCapturerParam(param)
        currentCaptureWidth = width
        currentCaptureHeight = height
    }

    private fun applyVideoEncoderConfig(userNum: Int) {
        val param = TRTCCloudDef.TRTCVideoEncParam().apply {
            when {
                // Counts 6 and 9 share the lowest bitrate tier; 8, then 4, follow; 5 and every
                // other count use the highest tier.
                isNineMicRoom(userNum) -> {
                    videoResolution = 52
                    videoBitrate = 250
                }
                userNum == QUAD_ROOM_USER_NUM -> {
                    videoResolution = 58
                    videoBitrate = 450
                }
                userNum == 4 -> {
                    videoResolution = 62
                    videoBitrate = 900
                }
                userNum == 5 -> {
                    videoResolution = 112
                    videoBitrate = 1800
                }
                else -> {
                    videoResolution = 112
                    videoBitrate = 1800
                }
            }
            videoResolutionMode = 1
            videoFps = 15
            // The minimum is 60 percent of the target; for example 250 gives 150, 900 gives 540
            // and 1800 gives 1080.
            minVideoBitrate = (videoBitrate * 0.6).toInt()
        }
        trtcCloud?.setVideoEncoderParam(param)
        // Saved so switchMicVideoResolution can skip an unchanged count.
        currentEncoderUserNum = userNum
    }

    private fun resetCameraCaptureState() {
        // The -1 values mean "not set", so the next capture and encoder calls do not skip.
        isLocalCameraCapturing = false
        currentEncoderUserNum = -1
        currentCaptureWidth = -1
        currentCaptureHeight = -1
    }

    private fun applyLocalRenderMode(renderMode: Int) {
        val params = TRTCCloudDef.TRTCRenderParams().apply {
            // Maps the app's mode through toTrtcFillMode for the local view.
            fillMode = toTrtcFillMode(renderMode)
        }
        trtcCloud?.setLocalRenderParams(params)
    }

    private fun applyRemoteRenderMode(userId: String, renderMode: Int) {
        val params = TRTCCloudDef.TRTCRenderParams().apply {
            // Applies the same mapping to the big stream of one remote user.
            fillMode = toTrtcFillMode(renderMode)
        }
        trtcCloud?.setRemoteRenderParams(
            userId,
            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
            params
        )
    }

    private fun onMicPublisherStarted() {
        // Sets the flag that pausePush needs, and redoes sound-card detection and audio settings
        // on each start.
        isMicPublisher = true
        configureAudioForMicPublisher()
    }

    private fun onMicPublisherStopped() {
        isMicPublisher = false
    }

    private fun stopAllStreams() {
        // Stops remote views, preview, mic and BGM, then exits the room.
        trtcCloud?.apply {
            stopAllRemoteView()
            stopLocalPreview()
            stopLocalAudio()
            stopBgm()
            exitRoom()
        }
        isInRoom = false
    }

    private fun releaseBeautyResources() {
        // Closing the CSV file and nulling it lets the next GL context create a new one.
        FUUtil.release()
        csvUtils?.close()
        csvUtils = null
        beautyInitialized = false
    }

    private fun destroyTrtcCloud() {
        try {
            trtcCloud?.exitRoom()
            // The finally block nulls trtcCloud even if an SDK call throws, so the next init
            // creates a new cloud and registers cloudListener again.
            trtcCloud?.setListener(null)
            TRTCCloud.destroySharedInstance()
        } catch (e: Exception) {
            Log.e(TAG, "destroyTrtcCloud error", e)
        } finally {
            trtcCloud = null
        }
    }

    private fun resetState() {
        trtcListener = null
        volumeIndicationListener = null
        savedChannelInfo = null
        channelJoinSuccessListener = null
        tokenRenewListener = null
        isLocalAudioMuted = false
        isMicPublisher = false
        isPushPaused = false
        // Bumping the generation makes pending echo-guard timers return early.
        voiceMicEchoGuardGeneration++
        voiceMicEchoGuardUntil = 0L
        echoGuardMutedUsers.clear()
        remoteMutedUsers.clear()
        // Camera facing and audio profile settings are not reset here and carry over to the next
        // init.
        resetCameraCaptureState()
        localPreviewView = null
        pkRoomMap.clear()
        remoteViewMap.clear()
        availableRemoteVideoUsers.clear()
        videoMicRelayTaskId = null
        videoMicRelayApplied = null
        videoMicRelayInFlight = null
        videoMicRelayDesired = null
        TrtcViewHelper.clear()
    }

    private fun startAppKillMonitoring() {
        // A second start while running is skipped.
        if (isMonitoring) {
            return
        }
        monitoringHandler = Handler(Looper.getMainLooper())
        // 周期检查应用前后台状态
        monitoringRunnable = object : Runnable {
            override fun run() {
                checkAppStatus()
                monitoringHandler?.postDelayed(this, CHECK_INTERVAL_MS)
            }
        }
        monitoringHandler?.post(monitoringRunnable!!)
        isMonitoring = true
    }

    private fun stopAppKillMonitoring() {
        // Removes the pending run before dropping the handler.
        monitoringRunnable?.let { monitoringHandler?.removeCallbacks(it) }
        monitoringHandler = null
        monitoringRunnable = null
        isMonitoring = false
    }

    internal fun checkAppStatus() {
        // Only logs when the app is in the background while isInRoom is true.
        if (!isAppForeground() && isInRoom) {
            Log.w(TAG, "App backgrounded while in room")
        }
    }

    private fun isAppForeground(): Boolean {
        val context = CommonAppContext.getInstance() ?: return false
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses ?: return false
        val packageName = context.packageName
        // Foreground means some running process named like the package has foreground importance;
        // no context or no process list gives false.
        return processes.any { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == packageName }
    }

    private fun isNineMicRoom(userNum: Int): Boolean {
        // 6 and 9 share the same capture and encoder tier.
        return userNum == 9 || userNum == 6
    }

    private fun mapAudioProfile(profile: Int): Int {
        // 1 maps to speech, 2 to 5 to music, and any other value to default quality.
        return when (profile) {
            1 -> TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH
            2, 3, 4, 5 -> TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC
            else -> TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT
        }
    }

    @JvmStatic
    fun pauseCaptureForMiniWindow() {
    }

    /**
     * While the app is in the background the own stream stops sending: mic and, when the camera
     * runs, video are muted. The user's own mic mute is kept and applied again on resume.
     */
    @JvmStatic
    fun pausePush() {
        val cloud = trtcCloud ?: return
        // Runs only for an active mic publisher, and only once until resumePush.
        if (!isMicPublisher || isPushPaused) {
            return
        }
        isPushPaused = true
        // isLocalAudioMuted is left alone so the user's choice survives the pause.
        cloud.muteLocalAudio(true)
        if (isLocalCameraCapturing) {
            cloud.muteLocalVideo(true)
        }
    }

    @JvmStatic
    fun resumePush() {
        val cloud = trtcCloud ?: return
        // Does nothing unless pausePush paused the push.
        if (!isPushPaused) {
            return
        }
        isPushPaused = false
        // Restores the user's own mic state rather than forcing unmute.
        cloud.muteLocalAudio(isLocalAudioMuted)
        if (isLocalCameraCapturing) {
            // Video is unmuted only while the camera is capturing.
            cloud.muteLocalVideo(false)
        }
    }

    /** 业务渲染模式转 TRTC fillMode：2 -> 1，其余 -> 0 */
    private fun toTrtcFillMode(renderMode: Int): Int {
        return if (renderMode == 2) 1 else 0
    }

    /**
     * Holds the last joined or published channel; isInSameChannel compares channel and uid, and
     * the token is reused by publishVideoMicInCurrentRoom.
     */
    data class ChannelInfo(
        val token: String,
        val channel: String,
        val uid: Int,
        val channelType: ChannelType
    )

    /**
     * NORMAL is an anchor with video, VOICE an anchor with audio only, and CLIENT an audience
     * member.
     */
    enum class ChannelType {
        NORMAL,
        VOICE,
        CLIENT
    }

    @JvmStatic
    fun isRtcConnectionManagementEnabled(): Boolean = ENABLE_RTC_CONNECTION_MANAGEMENT

    fun interface VolumeIndicationListener {
        /**
         * For the local user, uid is the saved uid, or "0" when nothing is saved.
         */
        fun onVolumeIndication(uid: String, volume: Int, isLocalUser: Boolean)
    }

    fun interface ChannelJoinSuccessListener {
        /**
         * channel is null when no channel was saved when the room was entered.
         */
        fun onChannelJoinSuccess(channel: String?, uid: Int)
    }

    /**
     * 远端视频可用且尚未绑定播放视图时回调（主线程）。
     */
    fun interface RemoteVideoAvailableListener {
        fun onRemoteVideoAvailable(userId: String)
    }

    @JvmStatic
    fun isRemoteVideoAvailable(uid: Int): Boolean {
        // Non-positive uids are never available.
        if (uid <= 0) return false
        return availableRemoteVideoUsers.contains(uid.toString())
    }

    @JvmStatic
    fun isRemoteViewBound(uid: Int): Boolean {
        if (uid <= 0) return false
        // True while startPlayRTCWithMode holds a view for this uid.
        return remoteViewMap.containsKey(uid.toString())
    }

    @JvmStatic
    fun isMicPublisherActive(): Boolean = isMicPublisher

    /**
     * Interval for the main-looper app status check.
     */
    private const val CHECK_INTERVAL_MS = 10000L

    /**
     * Volume report interval in milliseconds used by every publish path.
     */
    private const val AUDIO_VOLUME_INTERVAL_MS = 300

    /**
     * -1 means no encoder config is active.
     */
    private var currentEncoderUserNum: Int = -1

    /**
     * -1 means no capture size is set.
     */
    private var currentCaptureWidth: Int = -1

    private var currentCaptureHeight: Int = -1

    private var savedChannelInfo: ChannelInfo? = null

    private var channelJoinSuccessListener: ChannelJoinSuccessListener? = null

    private var remoteVideoAvailableListener: RemoteVideoAvailableListener? = null

    @JvmField
    internal var isFront: Boolean = true

    private var sdkAppId: Int = 0

    private var isTorchOn: Boolean = false

    /**
     * Default 5 matches the profile that configureHighQualityAudio sets.
     */
    private var currentAudioProfile: Int = 5

    private var currentAudioScenario: Int = 3

    private var is3AEnabled: Boolean = true

    /**
     * True between a publish start and a stop or leave; pausePush requires it.
     */
    private var isMicPublisher: Boolean = false

    private var isPushPaused: Boolean = false

    /**
     * Guards release against nested calls.
     */
    private var isReleasing: Boolean = false

    /**
     * Set when enterRoom is called and cleared by onExitRoom, leaveChannel, releasePusher and
     * stopAllStreams.
     */
    private var isInRoom: Boolean = false

    // PK 对方房间号 -> 对方 userId
    private val pkRoomMap = ConcurrentHashMap<String, String>()

    /**
     * userId to bound view; read by the availability and PK connect callbacks to start rendering.
     */
    private val remoteViewMap = ConcurrentHashMap<String, TXCloudVideoView>()
    /** 远端视频可用的 userId */
    private val availableRemoteVideoUsers = ConcurrentHashMap.newKeySet<String>()

    /**
     * Posts echo-guard timers and listener callbacks on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Last bound preview view, reused by muteMineVideo when no view is given.
     */
    private var localPreviewView: TXCloudVideoView? = null

    /**
     * True after startLocalPreview and false after any reset.
     */
    private var isLocalCameraCapturing: Boolean = false

    private var lastAutoDetectedSoundCard: Boolean = false
    private var soundCardDeviceCallback: AudioDeviceCallback? = null
    /**
     * SDK task id of the live relay, null when none exists.
     */
    private var videoMicRelayTaskId: String? = null
    /**
     * Signature sent to the live task, cleared on a failed update so the next sync resends it.
     */
    private var videoMicRelayApplied: String? = null
    /**
     * Request whose start call awaits onStartPublishMediaStream.
     */
    private var videoMicRelayInFlight: VideoMicRelayRequest? = null
    /**
     * The latest relay request; null means the relay should stop.
     */
    private var videoMicRelayDesired: VideoMicRelayRequest? = null

    /**
     * Only the signature is compared to decide whether the relay changed.
     */
    private data class VideoMicRelayRequest(
        val myRoomId: String,
        val pkRoomId: String,
        val guestUserIds: List<String>,
        val signature: String
    )

    internal var monitoringHandler: Handler? = null

    private var monitoringRunnable: Runnable? = null

    private var isMonitoring: Boolean = false

    /**
     * The user's own mic mute, kept apart from the pause mute.
     */
    private var isLocalAudioMuted: Boolean = false

    /**
     * Users muted during the current echo-guard window; finishMicEchoGuard replays them and then
     * clears the set.
     */
    private val echoGuardMutedUsers = linkedSetOf<String>()

    /** Remote users the caller has muted in the current room. */
    private val remoteMutedUsers = linkedSetOf<String>()

    private fun rememberRemoteMute(userId: String, mute: Boolean) {
        // Muting adds the user and unmuting removes it.
        if (mute) remoteMutedUsers += userId else remoteMutedUsers -= userId
    }

    /**
     * Incremented on each new window, cancel and reset; a timer acts only when its captured value
     * still matches.
     */
    private var voiceMicEchoGuardGeneration = 0

    /**
     * Uptime in ms at which the window ends; 0 means no window.
     */
    private var voiceMicEchoGuardUntil = 0L

    /**
     * Set and cleared by the GL context callbacks; setupBeautyProcessor skips registration while
     * it is true.
     */
    internal var beautyInitialized: Boolean = false

    internal var beautyRenderStartNs: Long = 0L

    internal var csvUtils: CSVUtils? = null

    /**
     * The renderer is taken once when this object initializes.
     */
    private val fuRenderer: FURenderer = FURenderer.getInstance()

    private val cloudListener = object : TRTCCloudListener() {
        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            Log.e(TAG, "onError code=$errCode msg=$errMsg")
            // Two specific error codes also ask the app to renew its token.
            if (errCode == -100018 || errCode == -3320) {
                trtcListener?.onTokenExpired()
            }
            // Every error, not only join errors, is reported as a join failure when a channel is
            // saved.
            savedChannelInfo?.let { info ->
                trtcListener?.onJoinChannelFailed(info.channel, errCode)
            }
        }

        override fun onEnterRoom(result: Long) {
            // A positive result counts as success; otherwise the result becomes the error code.
            if (result > 0) {
                val info = savedChannelInfo
                channelJoinSuccessListener?.onChannelJoinSuccess(info?.channel, info?.uid ?: 0)
            } else {
                savedChannelInfo?.let { info ->
                    trtcListener?.onJoinChannelFailed(info.channel, result.toInt())
                }
            }
        }

        override fun onExitRoom(reason: Int) {
            // Only the room flag is cleared here; the other state stays.
            isInRoom = false
        }

        override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
            // An empty userId means the local stream.
            if (userId.isNullOrEmpty()) {
                trtcListener?.onFirstLocalVideoFrame()
            } else {
                // A non-numeric remote userId is reported as 0.
                trtcListener?.onFirstRemoteVideoFrame(userId.toIntOrNull() ?: 0)
            }
        }

        override fun onSendFirstLocalVideoFrame(streamType: Int) {
            trtcListener?.onFirstLocalVideoFramePublished()
        }

        override fun onSendFirstLocalAudioFrame() {
            trtcListener?.onFirstLocalAudioFramePublished()
        }

        override fun onUserVideoAvailable(userId: String?, available: Boolean) {
            // Null or empty ids are ignored.
            if (userId.isNullOrEmpty()) {
                return
            }
            if (!available) {
                // Becoming unavailable only drops the flag and keeps any bound view.
                availableRemoteVideoUsers.remove(userId)
                return
            }
            availableRemoteVideoUsers.add(userId)
            val view = remoteViewMap[userId]
            // A bound view starts rendering at once; otherwise the listener is told on the main
            // thread so it can bind one.
            if (view != null) {
                trtcCloud?.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view)
            } else {
                val listener = remoteVideoAvailableListener ?: return
                mainHandler.post { listener.onRemoteVideoAvailable(userId) }
            }
        }

        override fun onStartPublishMediaStream(taskId: String?, errCode: Int, errMsg: String?, extraInfo: android.os.Bundle?) {
            // Routes into the relay state machine, which handles both success and failure.
            onVideoMicRelayStarted(taskId, errCode, errMsg)
        }

        override fun onUpdatePublishMediaStream(taskId: String?, errCode: Int, errMsg: String?, extraInfo: android.os.Bundle?) {
            Log.e(TAG, "onUpdatePublishMediaStream taskId=$taskId errCode=$errCode errMsg=$errMsg")
            if (errCode != 0) {
                // A failed update clears the applied signature so that the next sync retries the
                // update.
                videoMicRelayApplied = null
            }
        }

        override fun onStopPublishMediaStream(taskId: String?, errCode: Int, errMsg: String?, extraInfo: android.os.Bundle?) {
            Log.e(TAG, "onStopPublishMediaStream taskId=$taskId errCode=$errCode errMsg=$errMsg")
            // A null id or the current task id clears relay state; stop reports for other tasks
            // are ignored.
            if (taskId == null || taskId == videoMicRelayTaskId) {
                videoMicRelayTaskId = null
                videoMicRelayApplied = null
            }
        }

        override fun onConnectOtherRoom(userId: String?, errCode: Int, errMsg: String?) {
            if (errCode != 0) {
                Log.e(TAG, "ConnectOtherRoom failed userId=$userId errCode=$errCode errMsg=$errMsg")
                // A failed link removes the map entry whose value is this user, so the same link
                // can be tried again.
                userId?.let { pkRoomMap.values.remove(it) }
                return
            }
            if (!userId.isNullOrEmpty()) {
                // On success a view already bound for the PK user starts rendering.
                remoteViewMap[userId]?.let { cloudView ->
                    trtcCloud?.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, cloudView)
                }
            }
        }

        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
            // An empty userId is the local user and is reported under the saved uid, or "0" when
            // nothing is saved.
            userVolumes?.forEach { volumeInfo ->
                val resolvedUserId = volumeInfo.userId.orEmpty().let { raw ->
                    if (raw.isNotEmpty()) {
                        raw
                    } else {
                        val localUid = savedChannelInfo?.uid?.toString() ?: "0"
                        localUid
                    }
                }
                val isLocal = volumeInfo.userId.orEmpty().isEmpty()
                volumeIndicationListener?.onVolumeIndication(resolvedUserId, volumeInfo.volume, isLocal)
            }
            // The app listener gets only the number of entries and the total volume, with no
            // speaker list.
            trtcListener?.onAudioVolumeIndication(
                null,
                userVolumes?.size ?: 0,
                totalVolume
            )
        }
    }
}
