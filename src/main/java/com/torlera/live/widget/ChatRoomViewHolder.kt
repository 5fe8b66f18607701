/*
 * Base holder for one seat view in a voice or video chat room, built around the inflated content
 * view of AbsViewHolder. Its tag, layoutParams and x/y properties forward to that view. Binding
 * data runs the subclass's setData and then stores the bean for userData and refresh. The click
 * listener set up in init reads the view's tag as an Int when it reports a click, so tag should
 * hold the seat index before any tap. Player TextureViews come from a subclass container, which
 * can be cleared and given a new view.
 */
package com.torlera.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.Log
import android.view.TextureView
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torlera.common.views.AbsViewHolder
import com.torlera.common.views.RippleView
import com.torlera.live.R
import com.torlera.live.bean.LiveVoiceLinkMicBean

abstract class ChatRoomViewHolder(context: Context, parent: ViewGroup) : AbsViewHolder(context, parent) {
    var boundVideoUid: String? = null

    private var userDataField: LiveVoiceLinkMicBean? = null

    var userData: LiveVoiceLinkMicBean?
        get() = userDataField
        set(value) { bindUserData(value) }

    /**
     * setData runs only for a non-null bean, and its errors are logged and swallowed. The bean is
     * stored afterwards in every case, so passing null clears userData without calling setData.
     */
    fun bindUserData(bean: LiveVoiceLinkMicBean?, payload: Any? = null) {
        runCatching {
            bean?.let { setData(it, payload) }
        }.onFailure { e ->
            Log.e(mTag, "setData失败: ${e.message}", e)
        }
        userDataField = bean
    }

    var tag: Any?
        get() = mContentView.tag
        set(value) {
            mContentView.tag = value
            if (tagField != value) tagField = value
        }

    private var tagField: Any? = null

    var layoutParams: ViewGroup.LayoutParams?
        get() = mContentView.layoutParams
        set(value) {
            layoutParamsField = value
            mContentView.layoutParams = value
        }

    /**
     * Starts from the content view's params at construction and then changes only through the
     * layoutParams setter.
     */
    private var layoutParamsField: ViewGroup.LayoutParams? = mContentView.layoutParams

    var x: Float
        get() = mContentView.x
        set(value) {
            if (xField != value) xField = value
            mContentView.x = value
        }

    private var xField = 0f

    var y: Float
        get() = mContentView.y
        set(value) {
            if (yField != value) yField = value
            mContentView.y = value
        }

    private var yField = 0f

    val width: Int get() = mContentView.width
    val height: Int get() = mContentView.height

    init {
        // Single and double clicks are told apart within a 200 ms window
        mContentView.setOnClickListener {
            // The count is capped at 2, so three quick taps still count as one double click.
            clickCount = (clickCount + 1).coerceAtMost(2)
            runCatching {
                // Only the first tap in a window schedules the 200 ms runnable, and later taps
                // only raise the count. For example, taps at 0 ms and 150 ms leave the count at 2
                // when it fires, so onDoubleClickItem is called.
                if (clickHandler == null) {
                    val handler = android.os.Handler()
                    handler.postDelayed({
                        if (clickCount > 1) {
                            onDoubleClickItem?.invoke(tag as Int)
                        } else {
                            onClickItem?.invoke(tag as Int)
                        }
                        // Clearing the count and the handler lets the next tap start a new window.
                        handler.removeCallbacksAndMessages(null)
                        clickCount = 0
                        clickHandler = null
                    }, 200)
                    clickHandler = handler
                }
            }.onFailure { e -> Log.e(mTag, e.message.toString()) }
        }
    }

    abstract fun getRippleView(): RippleView?

    abstract fun getPlayerView(): TextureView?

    open fun getPlayerContainer(): ViewGroup? = null

    protected fun obtainPlayerTextureView(container: ViewGroup): TextureView? {
        // An existing first child is reused, and if that child is not a TextureView the result is
        // null.
        return when (container.childCount) {
            0 -> {
                val view = TextureView(mContext)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                container.addView(view)
                view
            }
            else -> container.getChildAt(0) as? TextureView
        }
    }

    fun recreatePlayerTextureView(): TextureView? {
        // Without a container, the subclass's player view is returned as it is and no new view is
        // made.
        val container = getPlayerContainer() ?: return getPlayerView()
        // Removing all children makes childCount 0, so the call below always builds and adds a new
        // view.
        container.removeAllViews()
        return obtainPlayerTextureView(container)
    }

    abstract fun setData(data: LiveVoiceLinkMicBean, payload: Any? = null)
    abstract fun stop()
    
    /**
     * 更新麦位卡片的提示显示状态
     * @param show 是否显示提示
     */
    open fun updateMicCardHint(show: Boolean) {}

    /** 重新绑定当前数据以刷新视图 */
    fun refresh() {
        // The setter calls bindUserData with the stored bean, so setData runs again for the same
        // data.
        userData = userData
    }

    var roomType = 4

    val mDrawable0: Drawable? = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_4)
    val mDrawable1: Drawable? = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_5)
    val mDrawableVideoOpen: Drawable? = ContextCompat.getDrawable(context, R.mipmap.icon_video_yes)
    val mDrawableVideoClose: Drawable? = ContextCompat.getDrawable(context, R.mipmap.icon_video_no)

    var onClickItem: ((Int) -> Unit)? = null
    var onDoubleClickItem: ((Int) -> Unit)? = null
    var onClickAvatarItem: ((Int) -> Unit)? = null

    // 金币操作回调
    var onCoinAmountClick: ((String) -> Unit)? = null
    var onCoinKickClick: ((String) -> Unit)? = null
    var onCoinMuteClick: ((String) -> Unit)? = null

    /**
     * While this is non-null a click window is pending, and further taps do not schedule another
     * runnable.
     */
    var clickHandler: Handler? = null
    var clickCount = 0
}
