/*
 * Globally debounces click actions by key. A keyed action runs immediately, and the same key is
 * ignored until a shared one-second timer clears every key at once.
 */
package com.torlera.live.utils

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClickUtil {
    companion object {
        private var clickJob: Job? = null
        private val callMap = mutableMapOf<String, () -> Unit>()

        @JvmStatic
        fun debounceClick(keyName: String?, action: () -> Unit) {
            // A null key becomes the current millisecond time, so such calls almost never collide
            // and are effectively not debounced.
            val currentKey: String = keyName ?: "${System.currentTimeMillis()}"
            if (callMap[currentKey] != null) {
                Log.d("THROTTLE", "ignore $currentKey")
                return
            }
            Log.d("THROTTLE", "call $currentKey")
            callMap[currentKey] = action
            action()
            // Each accepted call restarts the timer, so all keys stay blocked until 1000 ms after
            // the latest accepted call.
            clickJob?.cancel()
            clickJob = CoroutineScope(Dispatchers.Default).launch {
                delay(1000)
                callMap.clear()
                Log.d("THROTTLE", "clear all keys, current: ${callMap.size}")
            }
        }
    }
}
