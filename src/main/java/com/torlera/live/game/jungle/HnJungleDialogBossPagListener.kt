/*
 * Shows a PAGImageView when its animation starts and hides it when the animation ends or is
 * cancelled.
 */
package com.torlera.live.game.jungle

import com.torlera.live.game.jungle.compat.visible
import org.libpag.PAGImageView

class HnJungleDialogBossPagListener : PAGImageView.PAGImageViewListener {

    override fun onAnimationStart(view: PAGImageView?) {
        // 动画开始
        view?.let {
            visible(it, true)
        }
    }

    override fun onAnimationCancel(view: PAGImageView?) {
        // 动画取消
        view?.let {
            visible(it, false)
        }
    }

    /**
     * Repeats and frame updates leave visibility unchanged.
     */
    override fun onAnimationRepeat(view: PAGImageView?) {

    }

    override fun onAnimationUpdate(view: PAGImageView?) {
    }

    override fun onAnimationEnd(view: PAGImageView?) {
        // 动画结束
        view?.let {
            visible(it, false)
        }
    }
}
