/*
 * Plays a short beep on the given audio stream at volume 100, then releases the tone generator on
 * the main thread once the duration has passed.
 */
package com.torlera.common.utils

import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper

object BeepPlayer {
    /**
     * 播放提示音
     *
     * @param duration 播放时间
     */
    @JvmStatic
    fun playBeep(streamType: Int, duration: Int) {
        val toneGenerator = ToneGenerator(streamType, 100)
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, duration)
        Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, duration.toLong())
    }
}
