/*
 * Holds back work until the JVerification SDK has finished starting up. initJVerification starts
 * init only once and arms a timeout. runWhenJVerificationReady posts an action to the main thread
 * at once, or queues it until init ends. markInitFinished, reached from the callback, the timeout
 * or an already-started SDK, sets initFinished once under the lock and runs the queued actions on
 * the main looper, whatever the result code.
 */
package com.torlera.commonx

import android.content.Context
import android.os.Handler
import android.os.Looper

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.RequestCallback

import com.torlera.common.utils.LogUtil

object CommonXConfig {

    /**
     * Queued actions are released after 8,000 ms if no callback has arrived.
     */
    private const val INIT_TIMEOUT_MS = 8_000L

    @Volatile
    private var initStarted = false

    @Volatile
    private var initFinished = false

    private val lock = Any()
    private val pendingActions = mutableListOf<Runnable>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun initJVerification(context: Context) {
        val appContext = context.applicationContext
        if (JVerificationInterface.isInitSuccess()) {
            markInitFinished(8000, "already init")
            return
        }

        synchronized(lock) {
            // Repeat calls return here, so init and its timeout are started only once.
            if (initStarted || initFinished) return
            initStarted = true
        }

        JVerificationInterface.init(appContext, RequestCallback<String> { code, result ->
            markInitFinished(code, result)
        })

        // Release pending actions even if the SDK never reports back
        mainHandler.postDelayed({
            // If the callback came first, initFinished is already set and this call does nothing.
            markInitFinished(-1, "init timeout")
        }, INIT_TIMEOUT_MS)
    }

    @JvmStatic
    fun runWhenJVerificationReady(action: Runnable) {
        if (initFinished || JVerificationInterface.isInitSuccess()) {
            mainHandler.post(action)
            return
        }

        synchronized(lock) {
            // Checked again under the lock so an action can't be queued after markInitFinished
            // copied the list, where nothing would run it.
            if (initFinished || JVerificationInterface.isInitSuccess()) {
                mainHandler.post(action)
                return
            }
            pendingActions.add(action)
        }
    }

    private fun markInitFinished(code: Int, result: String) {
        val actionsToRun: List<Runnable>
        synchronized(lock) {
            // The first report wins, and later ones are dropped unlogged.
            if (initFinished) return
            initFinished = true
            LogUtil.print("jiguang-init","onResult, code:$code, result:$result")
            // Copied so the actions run outside the lock.
            actionsToRun = ArrayList(pendingActions)
            pendingActions.clear()
        }

        mainHandler.post {
            actionsToRun.forEach { it.run() }
        }
    }
}
