/*
 * Abstract FrameLayout base for link-mic layouts. Subclasses must supply the first preview
 * TextureView, and the room type is read from the hosting LiveActivityV2.
 */
package com.torlera.livex.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout

import com.torlera.live.activityv2.LiveActivityV2

abstract class AbsLiveChatRoomLinkMicView(
    private val mContext: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(mContext, attributeSet) {

    protected val mTag = "AbsLiveChatRoomLinkMicView"

    /**
     * The failed cast is caught, so a context that is not a LiveActivityV2 yields null instead of
     * throwing.
     */
    protected val roomType: Int?
        get() = try {
            (this@AbsLiveChatRoomLinkMicView.mContext as LiveActivityV2).roomType
        } catch (e: Exception) {
            null
        }

    /**
     * 第一个预览view
     */
    abstract fun getFirstPreview(): TextureView?

    private var isPushStarting = false



}
