package com.torlera.live.game.jungle.compat

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.torlera.live.game.jungle.model.HnJunglePushGameStatusModel

/**
 * Named channels for the forest game's status pushes. A channel keeps its last value, which a new
 * observer receives at once (sticky).
 */
object LiveDataBus {
    private val channels = mutableMapOf<String, StickyLiveData<HnJunglePushGameStatusModel.DBean>>()

    @Synchronized
    fun with(key: String): StickyLiveData<HnJunglePushGameStatusModel.DBean> =
        channels.getOrPut(key) { StickyLiveData() }

    class StickyLiveData<T> : MutableLiveData<T>() {
        fun observeStick(owner: LifecycleOwner, observer: (T?) -> Unit) {
            observe(owner) { observer(it) }
        }

        fun postStickData(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        }
    }
}
