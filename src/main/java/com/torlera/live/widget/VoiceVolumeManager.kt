/*
 * Drives per-user ripple animations on microphone seats from periodic volume reports. Callers
 * register a RippleView and seat data under a uid. onVolumeIndication maps the reported uid,
 * including aliases of the local user, to a registered key. It then starts the ripple on loud
 * input and schedules a delayed stop on quiet input. All five maps share the same trimmed uid key,
 * UI calls are posted to one main-looper Handler that also runs the stop tasks, and one shared
 * instance comes from getInstance.
 */
package com.torlera.live.widget

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.torlera.common.CommonAppConfig
import com.torlera.common.views.RippleView
import com.torlera.live.bean.LiveVoiceLinkMicBean

/**
 * 音量检测和动画显示管理器
 * 单例模式，统一管理音量动画的显示和隐藏
 */
class VoiceVolumeManager {

    /**
     * Posting through this main-looper handler puts startRipple and stopRipple on the UI thread,
     * whichever thread delivers the volume report.
     */
    private val handler = Handler(Looper.getMainLooper())



    /**
     * 波纹view的map
     */
    private val rippleViewMap = mutableMapOf<String, RippleView>() // key: uid字符串, value: rippleView


    /**
     * 用户数据map
     */
    private val userDataMap = mutableMapOf<String, LiveVoiceLinkMicBean>() // key: uid字符串, value: userData

    /**
     * 记录每个用户的波纹动画是否处于激活状态
     */
    private val rippleActiveMap = mutableMapOf<String, Boolean>()

    /**
     * 最近一次处理低音量事件的时间，用于对低音量事件去抖
     */
    private val lastVolumeEventMap = mutableMapOf<String, Long>()

    /**
     * 波纹停止任务，便于在重新有音量时取消
     */
    private val stopRippleRunnables = mutableMapOf<String, Runnable>()

    companion object {
        // Delay before a scheduled stop takes effect; a loud report inside this window cancels the
        // stop, so short pauses between words keep the ripple running.
        private const val RIPPLE_DELAY = 100L
        // Example: quiet reports for one uid at 1000 ms and 1100 ms; the second returns early
        // because 100 < 150.
        private const val VOLUME_DEBOUNCE_MS = 150L
        // Only volumes strictly above 10 count as speaking; a volume of exactly 10 takes the quiet
        // branch.
        private const val VOLUME_THRESHOLD = 10

        @Volatile
        private var instance: VoiceVolumeManager? = null

        // Double-checked locking: the @Volatile field lets a thread reading outside the lock see
        // the instance published inside it.
        fun getInstance(): VoiceVolumeManager {
            return instance ?: synchronized(this) {
                instance ?: VoiceVolumeManager().also { instance = it }
            }
        }
    }

    /**
     * 注册mic view到管理器
     * @param uid 用户ID
     * @param rippleView 波纹动画view
     * @param userData 用户数据
     */
    fun registerRippleView(uid: String?, rippleView: RippleView, userData: LiveVoiceLinkMicBean) {
        // Null, blank or "0" uids are not registered; registering an existing key replaces its
        // view and data.
        val key = normalizeUid(uid) ?: return
        rippleViewMap[key] = rippleView
        userDataMap[key] = userData
    }

    /**
     * 取消注册mic view
     */
    fun unregisterRippleView(uid: String?) {
        val key = normalizeUid(uid) ?: return
        rippleViewMap.remove(key)
        userDataMap.remove(key)
        rippleActiveMap.remove(key)
        lastVolumeEventMap.remove(key)
        // Cancelling the pending stop keeps a queued task from calling stopRipple on a view after
        // it is unregistered.
        stopRippleRunnables.remove(key)?.let { handler.removeCallbacks(it) }
    }

    /**
     * 处理音量变化，并根据需要显示/隐藏波纹动画
     * @param uid 发言用户的uid
     * @param volume 音量值
     * @param isLocalUser 是否为本地用户
     */
    @Synchronized
    fun onVolumeIndication(uid: String, volume: Int, isLocalUser: Boolean) {
        val myUid: String? = normalizeUid(CommonAppConfig.getInstance().uid)
        val defaultUid = CommonAppConfig.getInstance().intUid.takeIf { it > 0 }?.toString()

        // A report counts as the local user when flagged, when its uid is "0", or when it equals
        // the positive numeric uid from config; the config string uid is then used for the lookup
        // if present.
        val matchAudioId = isLocalUser || uid.trim() == "0" || defaultUid?.trim() == uid.trim()
        // When no registered key matches, the result is null and the report is dropped.
        val resolvedUid = resolveRegisteredUid(
            when {
                matchAudioId && !myUid.isNullOrEmpty() -> myUid
                else -> uid.trim()
            },
            matchAudioId
        ) ?: return

        val rippleView = rippleViewMap[resolvedUid] ?: return
        val userData = userDataMap[resolvedUid] ?: return

        // A status of -1 is handled like silence at any volume: an active ripple gets a delayed
        // stop, and the debounce time is not updated.
        if (userData.status == -1) {
            scheduleStopRipple(resolvedUid, rippleView)
            return
        }

        if (volume > VOLUME_THRESHOLD) {
            // Cancelling a pending stop first keeps a stop from earlier quiet reports from ending
            // the ripple that is starting now.
            stopRippleRunnables.remove(resolvedUid)?.let { handler.removeCallbacks(it) }
            rippleActiveMap[resolvedUid] = true
            // startRipple is posted on every loud report, not only when the ripple was inactive.
            handler.post { rippleView.startRipple() }
        } else {
            val now = SystemClock.uptimeMillis()
            val lastVolumeTime = lastVolumeEventMap[resolvedUid] ?: 0L
            // With no earlier entry, lastVolumeTime is 0, so the first quiet report for a uid is
            // not debounced.
            if (now - lastVolumeTime < VOLUME_DEBOUNCE_MS) {
                return
            }
            lastVolumeEventMap[resolvedUid] = now
            scheduleStopRipple(resolvedUid, rippleView)
        }
    }

    private fun normalizeUid(uid: String?): String? {
        if (uid.isNullOrBlank() || uid == "0") return null
        return uid.trim()
    }

    /**
     * Lookup order: exact key, then a key with the same integer value (for example "007" finds
     * registered "7"), then, only with allowLocalFallback, the config string uid, then the first
     * entry whose key equals the config int uid or whose seat data uid normalizes to the config
     * uid.
     */
    private fun resolveRegisteredUid(uid: String?, allowLocalFallback: Boolean = false): String? {
        val normalized = normalizeUid(uid)
        if (normalized != null) {
            if (rippleViewMap.containsKey(normalized)) {
                return normalized
            }

            // toIntOrNull gives null for non-numeric or out-of-range text, which skips the numeric
            // scan.
            val numericUid = normalized.toIntOrNull()
            if (numericUid != null) {
                rippleViewMap.keys.forEach { registeredUid ->
                    if (registeredUid.toIntOrNull() == numericUid) {
                        return registeredUid
                    }
                }
            }
        }

        if (!allowLocalFallback) {
            return null
        }

        val myUid = normalizeUid(CommonAppConfig.getInstance().uid)
        if (!myUid.isNullOrEmpty() && rippleViewMap.containsKey(myUid)) {
            return myUid
        }

        val myIntUid = CommonAppConfig.getInstance().intUid
        val localEntry =
            rippleViewMap.entries.firstOrNull { entry ->
                val registeredUid = entry.key
                // mutableMapOf keeps insertion order, so the earliest registered matching entry
                // wins.
                registeredUid.toIntOrNull() == myIntUid ||
                    normalizeUid(userDataMap[registeredUid]?.uid) == myUid
            }

        return localEntry?.key
    }

    private fun scheduleStopRipple(uid: String, rippleView: RippleView) {
        // A stop is scheduled only for a ripple marked active, so repeated quiet reports after a
        // stop do nothing.
        if (rippleActiveMap[uid] != true) return

        // Replacing an earlier pending stop restarts the 100 ms window from this report.
        stopRippleRunnables.remove(uid)?.let { handler.removeCallbacks(it) }
        val runnable =
            object : Runnable {
                override fun run() {
                    // The check and the updates run under the manager's monitor, the same lock
                    // onVolumeIndication holds.
                    synchronized(this@VoiceVolumeManager) {
                        // A stop that was cancelled or replaced in the meantime does nothing.
                        if (stopRippleRunnables[uid] !== this) return
                        rippleActiveMap[uid] = false
                        stopRippleRunnables.remove(uid)
                        rippleView.stopRipple()
                    }
                }
            }
        // The runnable is stored before it is posted so the identity check in run finds it.
        stopRippleRunnables[uid] = runnable
        handler.postDelayed(runnable, RIPPLE_DELAY)
    }

    /**
     * 清理所有数据
     */
    fun release() {
        rippleViewMap.clear()
        userDataMap.clear()
        rippleActiveMap.clear()
        lastVolumeEventMap.clear()
        stopRippleRunnables.values.forEach { handler.removeCallbacks(it) }
        stopRippleRunnables.clear()
        // This also drops startRipple posts that are still queued.
        handler.removeCallbacksAndMessages(null)
    }
}
