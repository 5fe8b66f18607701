package com.torlera.livex.view

import android.view.View
import android.widget.ImageView

/**
 * Hiding uses INVISIBLE so the view keeps its layout space. A null receiver does nothing.
 */
fun ImageView?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
