/*
 * Delays restoring remote audio for a user who is publishing on a mic, so remote playback resumes
 * only after a fixed wait. The public entry points choose 300 ms for voice or 600 ms for video.
 * They then either call TRTCManager.muteRemoteAudio directly or run a caller-supplied Runnable,
 * using one shared main-looper Handler. The mute and unmute loops skip non-positive uids.
 */
package com.torlera.live.utils

import android.os.Handler
import android.os.Looper
import com.torlera.common.utils.LogUtil
import com.torlera.trtc.TRTCManager
import kotlin.jvm.JvmStatic

/**
 * 麦上发布端延迟恢复远端音频、回到前台后恢复远端音频
 */
object MicEchoAudioHelper {

    private const val MIC_FOREGROUND_AUDIO_RESTORE_DELAY_MS = 300L
    private const val MIC_FOREGROUND_VIDEO_AUDIO_RESTORE_DELAY_MS = 600L

    /**
     * Bound to the main looper, so every delayed action runs on the main thread whatever thread
     * the caller is on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun parseUid(uid: String?): Int {
        // Null, blank or non-numeric input gives -1; " 42 " gives 42 after trimming. The uid <= 0
        // guards below then skip -1.
        if (uid.isNullOrBlank()) return -1
        return uid.trim().toIntOrNull() ?: -1
    }

    @JvmStatic
    fun muteRemoteUids(uids: Iterable<Int>) {
        for (uid in uids) {
            if (uid <= 0) continue
            // runCatching keeps an exception for one uid from stopping the remaining uids.
            runCatching { TRTCManager.muteRemoteAudio(uid, true) }
        }
    }

    @JvmStatic
    fun unmuteRemoteUids(uids: Iterable<Int>) {
        for (uid in uids) {
            if (uid <= 0) continue
            runCatching { TRTCManager.muteRemoteAudio(uid, false) }
        }
    }

    /**
     * 回到前台后：配置发布端音频，延迟恢复远端音频；视频上麦时延迟更长。
     *
     * @param unmuteAction 延迟执行的恢复远端音频操作
     */
    @JvmStatic
    fun restoreRemoteAudioAfterForeground(
        myMicIndex: Int,
        isVideoMic: Boolean,
        unmuteAction: Runnable,
        logTag: String = "MicEchoAudioHelper",
    ) {
        // Publisher audio is configured at once, before the delayed unmute is posted.
        TRTCManager.configureAudioForMicPublisher()
        runDelayedUnmute(
            delayMs = if (isVideoMic && myMicIndex >= 0) {
                MIC_FOREGROUND_VIDEO_AUDIO_RESTORE_DELAY_MS
            } else {
                MIC_FOREGROUND_AUDIO_RESTORE_DELAY_MS
            },
            unmuteAction = unmuteAction,
            logTag = logTag,
            actionLabel = "恢复远端音频",
        )
    }

    /**
     * 语音上麦时恢复远端音频的延迟（毫秒）。
     */
    @JvmStatic
    fun voicePublisherUnmuteDelayMs(): Long = MIC_FOREGROUND_AUDIO_RESTORE_DELAY_MS

    /**
     * 单路远端延迟恢复订阅；视频上麦时传 isVideoMic=true，延迟更长。
     */
    @JvmStatic
    fun unmuteRemoteUidWhenMicPublisher(
        uid: Int,
        isVideoMic: Boolean = false,
        logTag: String = "MicEchoAudioHelper",
    ) {
        if (uid <= 0) return
        val delayMs = if (isVideoMic) {
            MIC_FOREGROUND_VIDEO_AUDIO_RESTORE_DELAY_MS
        } else {
            MIC_FOREGROUND_AUDIO_RESTORE_DELAY_MS
        }
        mainHandler.postDelayed({
            runCatching { TRTCManager.muteRemoteAudio(uid, false) }
            LogUtil.print(logTag, "麦上延迟${delayMs}ms订阅远端音频 uid=$uid")
        }, delayMs)
    }

    @JvmStatic
    fun unmuteRemoteDelayedWhenMicPublisher(
        isVideoMic: Boolean,
        unmuteAction: Runnable,
        logTag: String = "MicEchoAudioHelper",
    ) {
        runDelayedUnmute(
            delayMs = if (isVideoMic) {
                MIC_FOREGROUND_VIDEO_AUDIO_RESTORE_DELAY_MS
            } else {
                MIC_FOREGROUND_AUDIO_RESTORE_DELAY_MS
            },
            unmuteAction = unmuteAction,
            logTag = logTag,
            actionLabel = "恢复远端音频",
        )
    }

    /**
     * Shared by both Runnable-based entry points. The log line comes after run(), so an action
     * that throws skips the log.
     */
    private fun runDelayedUnmute(
        delayMs: Long,
        unmuteAction: Runnable,
        logTag: String,
        actionLabel: String,
    ) {
        mainHandler.postDelayed({
            unmuteAction.run()
            LogUtil.print(logTag, "麦上延迟${delayMs}ms$actionLabel")
        }, delayMs)
    }
}
