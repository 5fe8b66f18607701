/*
 * Shows one voice-room mic seat from a LiveVoiceLinkMicBean: an empty placeholder when the seat is
 * free, or the occupant's avatar, closed-state icon and face animation once a player has been
 * created. setData reads the seat number from the view's tag, so that tag must hold an Int first.
 * Visibility is set in two passes: the first picks placeholder or occupied content, and the
 * second, inside a try block, shows the avatar group and loads the avatar, so an avatar failure is
 * only logged.
 */
package com.torlera.livex.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.utils.LiveIconUtil
import com.torlera.livex.databinding.ViewLiveVoiceBinding
import pl.droidsonroids.gif.GifImageView

class ChatRoomVoiceView(context: Context, attributeSet: AttributeSet?) :
    ChatRoomItemView(context, attributeSet) {

    private val binding = ViewLiveVoiceBinding.inflate(LayoutInflater.from(context), this, true)
    override fun getPlayerView(): TextureView = binding.player
    private val mViewEmpty: View get() = binding.emptyGroup
    val userGroup: View get() = binding.occupiedGroup
    val avatarGroup: View get() = binding.avatarGroup
    val mFace: GifImageView get() = binding.face

    override fun createPlayer() {
        super.createPlayer()
    }

    override fun setData(bean: LiveVoiceLinkMicBean, payload: Any?) {
        // 使用标签来确定当前麦位
        val micPosition = tag as Int

        if (bean.isEmpty) {
            mViewEmpty.visibility = View.VISIBLE
            userGroup.visibility = View.GONE
        } else {
            // 确保在设置数据前创建播放器
            createPlayer()
            Log.e(mTag, "开始在${micPosition}播放音频")

            mViewEmpty.visibility = View.GONE
            // Only status -1 shows the closed icon. Any other status hides it, so a reused seat
            // view does not keep an old icon.
            binding.iconClosed.visibility = if (bean.status == -1) View.VISIBLE else View.GONE

            // 设置表情
            if (bean.faceIndex == -1) {
                // 状态 -1: 清除表情
                mFace.setImageDrawable(null)
            } else {
                // 其他状态: 显示表情
                val iconRes =
                    LiveIconUtil.getVoiceRoomFaceRes(bean.faceIndex)
                // A result of zero or less means no face drawable exists for this index, so the
                // face is cleared rather than given an invalid resource id.
                if (iconRes > 0) {
                    mFace.setImageResource(iconRes)
                } else {
                    // 如果找不到图标资源，清除表情
                    mFace.setImageDrawable(null)
                }
            }
        }

        try {
            Log.e(
                mTag,
                "麦位" + micPosition + " setData: isEmpty=" + bean.isEmpty + ", uid=" + bean.uid + ", userName=" + bean.userName
            )

            // For an empty bean the user group is already GONE from the first pass. This branch is
            // the only place an occupied seat's user group becomes VISIBLE.
            if (bean.isEmpty) {
                Log.e(mTag, "麦位" + micPosition + "为空，隐藏头像框")
                userGroup.visibility = View.GONE
            } else {
                Log.e(mTag, "麦位" + micPosition + "不为空，显示头像框")
                userGroup.visibility = View.VISIBLE
                Log.e(mTag, "设置麦位" + micPosition + "头像: avatar=" + bean.avatar + ", garlandUrl=" + bean.garlandUrl)
                // Passes the avatar and garland URLs together so the avatar view can draw the
                // frame over the picture.
                binding.avatar.setData(bean.avatar, bean.garlandUrl)
                Log.e(mTag, "麦位" + micPosition + "头像设置完成")
            }
        } catch (e: Exception) {
            Log.e(mTag, "麦位" + micPosition + "设置数据异常: " + e.message)
            e.printStackTrace()
        }
    }
}
