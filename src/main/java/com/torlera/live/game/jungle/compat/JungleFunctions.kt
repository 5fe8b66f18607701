package com.torlera.live.game.jungle.compat

import android.os.SystemClock
import android.view.View

/** The plain-function forms of [toast], [visible] and [onClick] that the jungle dialogs call. */
fun toast(msg: String?) = msg.toast()

fun visible(view: View?, show: Boolean) = view.visible(show)

/** A tap within [times] ms of the last handled one is ignored. */
fun onClick(view: View?, times: Long = 500L, action: () -> Unit) {
    var last = 0L
    view?.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= times) {
            last = now
            action()
        }
    }
}
