/*
 * Small extension wrappers that forward toasts, visibility, click listeners and image loading to
 * platform setters or shared utilities.
 */
package com.torlera.live.game.jungle.compat

import android.view.View
import android.widget.ImageView
import com.torlera.common.utils.ToastUtil

/**
 * toast：空串/null 不提示；非空走 [ToastUtil]。
 */
fun String?.toast() {
    if (this.isNullOrEmpty()) return
    ToastUtil.show(this)
}

fun View?.visible(show: Boolean = true) {
    // A null receiver does nothing; hiding uses GONE, so the view also gives up its layout space.
    this?.visibility = if (show) View.VISIBLE else View.GONE
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** 点击回调，把被点击的 View 传给 [action]；[intervalMs] 不参与处理 */
fun View.onClick(intervalMs: Long, action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun ImageView.setGlideUrl(url: String?) {
    JungleCompat.setGlideUrl(this, url)
}
