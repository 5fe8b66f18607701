/*
 * Abstract base view for one seat in a chat room grid. Assigning userData calls the subclass's
 * setData, logs any failure instead of throwing it, and refresh reassigns the same value to
 * redraw. A click listener on the root view counts taps within a 200 ms window and reports either
 * one tap or two to chatViewListener. Subclasses supply the player TextureView and the binding of
 * seat data.
 */
package com.torlera.livex.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.torlera.live.R
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.livex.listener.ChatViewListener

abstract class ChatRoomItemView(
    private val context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet) {
    protected val mTag = javaClass.name
    var roomType = 4
    /**
     * Assigning null stores it but skips setData, so the view keeps showing its previous content.
     */
    var userData: LiveVoiceLinkMicBean? = null
        set(value) {
            field = value
            if (value != null) {
                runCatching {
                    setData(value)
                }.onFailure {
                    Log.e(mTag, "设置userData失败: ${it.message}")
                }
            }
        }


    open fun createPlayer() {

    }

    fun stop() {

    }

    var clickCount = 0
    var clickHandler: Handler? = null
    var chatViewListener: ChatViewListener? = null

    var onCoinAmountClick: ((String) -> Unit)? = null

    init {
        rootView.setOnClickListener {
            // The count is capped at 2, so three quick taps still report a double tap.
            clickCount = (++clickCount).coerceAtMost(2)
            runCatching {
                // Only the first tap in a window posts the decision; later taps only raise
                // clickCount. Example: taps at 0 and 120 ms leave clickCount at 2 when the post
                // runs at 200 ms, so onDoubleClickItem fires.
                if (clickHandler == null) {
                    val handler = Handler()
                    handler.postDelayed(
                        {
                            if (clickCount > 1) {
                                chatViewListener?.onDoubleClickItem(this)
                            } else {
                                chatViewListener?.onClickItem(this)
                            }
                            // Resetting the count and the handler makes the next tap open a fresh
                            // window.
                            handler.removeCallbacksAndMessages(null)
                            clickCount = 0
                            clickHandler = null
                        },
                        200,
                    )

                    clickHandler = handler
                }
            }.onFailure {
                Log.e(mTag, it.message.toString())
            }
        }
    }

    /**
     * 状态图标
     */
    val mDrawable0 = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_4)
    val mDrawable1 = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_5)

    abstract fun getPlayerView(): TextureView?

    // 重新设置userData以刷新界面
    fun refresh() {
        // The self-assignment runs the setter again, which calls setData with the current bean.
        userData = userData
    }

    abstract fun setData(
        bean: LiveVoiceLinkMicBean,
        payload: Any? = null,
    )
}
