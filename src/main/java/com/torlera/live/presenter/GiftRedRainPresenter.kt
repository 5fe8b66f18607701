/*
 * Runs a gift red-packet rain in a live room. A pushed event or a server restore goes through
 * applyRainInfo, which either opens GiftRedRainDialog at once or shows a countdown view that ticks
 * once a second on a main-thread handler. When the countdown ends, the rain opens unless the user
 * has already won. Taps in the dialog call claimFromRain, which sends one claim request at a time
 * and, by result code, closes the dialog, ends the whole feature or restarts the countdown.
 * rainInfo, hasWon, claiming and remainStartSeconds are shared by all of these paths. After
 * release() every entry point and callback returns early.
 */
package com.torlera.live.presenter

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.torlera.common.CommonAppConfig
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.live.beanv2.GiftRedRainClaimBean
import com.torlera.live.beanv2.GiftRedRainInfoBean
import com.torlera.live.dialogV2.GiftRedRainDialog
import com.torlera.live.http.LiveHttpUtil

import java.util.Locale

/**
 * 礼物红包雨：直播间倒计时、红包雨弹窗、领取（开红包）
 */
class GiftRedRainPresenter(
    private val activity: FragmentActivity,
    private val countdownView: android.view.View?,
    private val countdownTimeTv: TextView?
) {

    companion object {
        private const val TAG = "GiftRedRain"
    }

    /**
     * Supplies the room's current stream id, which filters pushes and is sent with claims and the
     * dialog.
     */
    interface StreamProvider {
        fun currentStream(): String?
    }

    /**
     * When unset, pushes are not filtered by stream, and claims fall back to the stream stored in
     * the rain info.
     */
    var streamProvider: StreamProvider? = null

    /**
     * Main-looper handler, so countdown ticks and their view updates run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by release(); callbacks and entry points check it and return early afterwards.
     */
    private var released = false
    private var rainDialog: GiftRedRainDialog? = null
    private var rainInfo: GiftRedRainInfoBean? = null
    /**
     * Blocks overlapping claim requests; cleared in both onSuccess and onError.
     */
    private var claiming = false
    /**
     * Seconds left before the rain starts; countdownTick decrements it.
     */
    private var remainStartSeconds = 0
    /**
     * While true, startRain and claimFromRain do nothing; only closeAll sets it back to false.
     */
    private var hasWon = false
    /** 是否用红包雨剩余秒数作为红包时长（从服务端恢复时为 true） */
    private var useRemainSecondsForRain = false

    /** 处理推送的红包雨信息，直播流不一致时忽略 */
    fun onGiftRedRain(info: GiftRedRainInfoBean?) {
        if (released || info == null) {
            Log.e(TAG, "onGiftRedRain ignored released=$released infoNull=${info == null}")
            return
        }
        val current = streamProvider?.currentStream()
        Log.e(TAG, "onGiftRedRain rainId=${info.rainId} hasStarted=${info.hasStarted} remain=${info.remainStartSeconds} nums=${info.nums} stream=${info.stream} current=$current")
        // A push is dropped only when both ids are non-empty and differ; if either is missing, it
        // is accepted.
        if (!info.stream.isNullOrEmpty() && !current.isNullOrEmpty() && info.stream != current) {
            Log.e(TAG, "stream mismatch, ignore")
            return
        }
        applyRainInfo(info, isRestore = false)
    }

    /**
     * 从服务端拉取当前红包雨状态并恢复
     */
    fun restoreFromServer(stream: String?, rainId: Int = 0) {
        if (released || stream.isNullOrEmpty()) return
        LiveHttpUtil.getGiftRedRainInfo(stream, rainId, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (released || code != 0 || info.isNullOrEmpty()) return
                val bean = JSONUtil.parseObject(info[0], GiftRedRainInfoBean::class.java) ?: return
                // The server reports no active rain, so any running countdown is hidden.
                if (!bean.hasActiveRain() || "0" == bean.hasRain) {
                    hideCountdown()
                    return
                }
                applyRainInfo(bean, isRestore = true)
            }
        })
    }

    /**
     * Replaces the current rain state. A restored rain sizes the dialog from remainSeconds, and a
     * pushed rain uses the full duration.
     */
    private fun applyRainInfo(info: GiftRedRainInfoBean, isRestore: Boolean) {
        rainInfo = info
        useRemainSecondsForRain = isRestore
        hasWon = info.hasUserWon()
        val started = info.isStarted
        val remain = info.remainStartSecondsInt()
        Log.e(TAG, "applyRainInfo started=$started remain=$remain hasWon=$hasWon hasStarted=${info.hasStarted} useRemain=$isRestore")
        if (started) {
            hideCountdown()
            if (!hasWon) {
                startRain(info)
            }
        } else {
            // A non-positive remain still gets a one-second countdown: 0 becomes 1, the view shows
            // 0:01, and the rain opens on the next tick.
            remainStartSeconds = if (remain <= 0) 1 else remain
            showCountdown()
            // Removing first keeps a repeated apply from running two tick chains at once, which
            // would count down twice as fast.
            handler.removeCallbacks(countdownTick)
            handler.post(countdownTick)
        }
    }

    private fun showCountdown() {
        countdownView?.let { view ->
            view.visibility = View.VISIBLE
            // Raised and brought to the front so the countdown draws above its sibling views.
            view.elevation = 20f
            view.bringToFront()
            (view.parent as? ViewGroup)?.invalidate()
        }
        updateCountdownText(remainStartSeconds)
        Log.e(TAG, "showCountdown remain=$remainStartSeconds viewNull=${countdownView == null}")
    }

    private fun hideCountdown() {
        handler.removeCallbacks(countdownTick)
        countdownView?.visibility = View.GONE
    }

    private fun updateCountdownText(seconds: Int) {
        // Formats as m:ss. For example, 125 gives 2:05, and a negative value shows 0:00.
        val s = seconds.coerceAtLeast(0)
        val m = s / 60
        val sec = s % 60
        countdownTimeTv?.text = String.format(Locale.getDefault(), "%d:%02d", m, sec)
    }

    /**
     * Each tick shows the value and then decrements it. A start of 3 shows 0:03, 0:02 and 0:01,
     * and the fourth tick finishes the countdown.
     */
    private val countdownTick = object : Runnable {
        override fun run() {
            if (released) return
            if (remainStartSeconds <= 0) {
                onCountdownFinished()
                return
            }
            updateCountdownText(remainStartSeconds)
            remainStartSeconds--
            handler.postDelayed(this, 1000L)
        }
    }

    private fun onCountdownFinished() {
        hideCountdown()
        val info = rainInfo ?: return
        // The cached info is marked as started with no time left, matching the rain about to open.
        info.hasStarted = "1"
        info.remainStartSeconds = "0"
        if (!hasWon) {
            startRain(info)
        }
    }

    private fun startRain(info: GiftRedRainInfoBean) {
        if (released || hasWon) return
        val dialog = rainDialog
        // A dialog that is already added means the rain is on screen, so a second open is skipped.
        if (dialog != null && dialog.isAdded) return
        // For a restored rain, a missing or non-numeric remainSeconds gives 0, so the rain is not
        // opened.
        val durationSec = if (useRemainSecondsForRain) {
            info.remainSeconds?.toIntOrNull() ?: 0
        } else {
            info.durationInt()
        }
        if (durationSec <= 0) {
            Log.e(TAG, "startRain skip durationSec=$durationSec useRemain=$useRemainSecondsForRain")
            return
        }
        val nums = info.numsInt()
        val fm = activity.supportFragmentManager
        rainDialog = GiftRedRainDialog.open(
            fm,
            info.rainIdInt(),
            streamProvider?.currentStream() ?: info.stream ?: "",
            durationSec * 1000L,
            nums,
            { claimFromRain() }
        )
        // Dropping the reference when the rain finishes lets a later startRain open a new dialog.
        rainDialog?.onRainFinished = {
            rainDialog = null
        }
    }

    fun claimFromRain() {
        if (released || claiming || hasWon) return
        val info = rainInfo ?: return
        val stream = streamProvider?.currentStream() ?: info.stream
        val rainId = info.rainIdInt()
        // No request is sent without a stream and a positive rain id.
        if (stream.isNullOrEmpty() || rainId <= 0) return
        claiming = true
        LiveHttpUtil.claimGiftRedRain(stream, rainId, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                // Reset before the released check so the flag is cleared on every response.
                claiming = false
                if (released) return
                when (code) {
                    0 -> {
                        val data = if (!info.isNullOrEmpty()) {
                            JSONUtil.parseObject(info[0], GiftRedRainClaimBean::class.java)
                        } else null
                        handleClaimSuccess(msg, data)
                    }
                    // These codes end the feature: countdown hidden, dialog closed and cached rain
                    // state cleared.
                    1001,
                    1003,
                    1005 -> {
                        ToastUtil.showCenter(msg)
                        closeAll()
                    }
                    // Toast only; the dialog stays open, so the user can tap again.
                    1002 -> ToastUtil.showCenter(msg)
                    1006 -> {
                        ToastUtil.showCenter(msg)
                    }
                    // Treated as already won. Only the dialog closes, and no further claims or
                    // rains start for this info.
                    1004 -> {
                        ToastUtil.showCenter(msg)
                        hasWon = true
                        rainInfo?.hasWon = "1"
                        closeRainOnly()
                    }
                    // The server reports the rain has not started yet. Its timing is copied into
                    // rainInfo, the dialog closes and the countdown restarts from at least one
                    // second. Without data, only the toast shows.
                    1007 -> {
                        ToastUtil.showCenter(msg)
                        val data = if (!info.isNullOrEmpty()) {
                            JSONUtil.parseObject(info[0], GiftRedRainClaimBean::class.java)
                        } else null
                        data?.let {
                            rainInfo?.remainStartSeconds = it.remainStartSeconds
                            rainInfo?.hasStarted = it.hasStarted ?: "0"
                            rainInfo?.startTime = it.startTime
                            closeRainOnly()
                            remainStartSeconds = it.remainStartSecondsInt().coerceAtLeast(1)
                            showCountdown()
                            handler.removeCallbacks(countdownTick)
                            handler.post(countdownTick)
                        }
                    }
                    else -> {
                        if (!msg.isNullOrBlank()) ToastUtil.showCenter(msg)
                    }
                }
            }

            // A failed request only clears the flag, so a later tap can retry.
            override fun onError() {
                claiming = false
            }
        })
    }

    private fun handleClaimSuccess(msg: String?, data: GiftRedRainClaimBean?) {
        if (!msg.isNullOrBlank()) {
            ToastUtil.showCenter(msg)
        }
        if (data == null) return
        // Only a non-blank coin value overwrites the cached user's coin.
        data.userCoin?.takeIf { it.isNotBlank() }?.let {
            CommonAppConfig.getInstance().userBean?.coin = data.userCoin
        }
        // A win closes the dialog and blocks further claims until closeAll.
        if (data.won()) {
            hasWon = true
            rainInfo?.hasWon = "1"
            closeRainOnly()
        }
    }

    private fun closeRainOnly() {
        // State loss is allowed so dismissal can run after the activity has saved its state.
        rainDialog?.dismissAllowingStateLoss()
        rainDialog = null
    }

    /**
     * Clears all per-rain state so the next push starts fresh; claiming is left as is.
     */
    fun closeAll() {
        hideCountdown()
        closeRainOnly()
        rainInfo = null
        hasWon = false
        useRemainSecondsForRain = false
    }

    fun release() {
        // Set first so that responses arriving after release return without touching the views.
        released = true
        LiveHttpUtil.cancel("giftRedRainClaim")
        LiveHttpUtil.cancel("giftRedRainInfo")
        closeAll()
        // Removes every pending post, including a tick that was already queued.
        handler.removeCallbacksAndMessages(null)
    }
}
