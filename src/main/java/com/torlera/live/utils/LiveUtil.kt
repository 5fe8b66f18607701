/*
 * Sends an HTTP keep-alive for a stream at once and then every 5 seconds on a Timer thread until
 * release.
 */
package com.torlera.live.utils

import com.torlera.common.http.HttpCallback
import com.torlera.live.http.LiveHttpUtil

import java.util.Timer
import java.util.TimerTask

class LiveUtil {

    private var timer: Timer? = null

    fun startKeepAlive(stream: String?) {
        if (stream.isNullOrBlank()) return
        // An existing timer is reused, so a second call adds another repeating task alongside the
        // first.
        timer = timer ?: Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                LiveHttpUtil.keepAlive(stream, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                    }
                })
            }
        }, 0L, (1000 * 5).toLong())
    }

    fun release() {
        // A cancelled Timer cannot schedule again, so it is dropped and the next start creates a
        // new one.
        timer?.cancel()
        timer = null
    }

}
