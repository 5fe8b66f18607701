/*
 * Seat view that binds a LiveVoiceLinkMicBean to an inflated layout showing name, mute icon, face,
 * seat number, coin amount and a score label. setData reads the seat position from the view's tag
 * and switches the layout between its empty and occupied looks. It also wires click listeners that
 * report the position, the order-song button and the bean's uid through the callback properties.
 * The host must set tag to an Int before assigning userData.
 */
package com.torlera.livex.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView

import com.torlera.live.R
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.databinding.ItemLiveVideoWithPlayerBinding
import com.torlera.live.utils.LiveIconUtil

class ChatRoomPlayerView(
    private val context: Context,
    attributeSet: AttributeSet?,
) : ChatRoomItemView(context, attributeSet) {
    /**
     * With attachToParent true, the inflated layout is added as a child of this view during
     * construction.
     */
    val binding =
        ItemLiveVideoWithPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    private var mViewEmpty: View = binding.viewEmpty
    val mName = binding.name

    val mImgMute = binding.imgMute

    val mFace: ImageView = binding.face
    val mMicIndex = binding.micIndex
    val userGroup: View? = binding.userGroup
    val coinAmount = binding.coinAmount
    val coinGroup: View = binding.coinGroup
    val museScore = binding.musesScore

    var onClickOrderSong: ((ChatRoomPlayerView) -> Unit)? = null

    override fun setData(
        bean: LiveVoiceLinkMicBean,
        payload: Any?,
    ) {
        // A tag that is not an Int throws here; the userData setter in ChatRoomItemView catches
        // and logs it, and the view is left unchanged.
        val position = tag as Int

        // Outside room types 5 and 75 this branch leaves the score's visibility as it was, but the
        // empty-seat branch below always hides it.
        if (roomType == 5 || roomType == 75) {
            // 音乐房
            if (bean.isMusesMode && !bean.isEmpty) {
                museScore.visibility = VISIBLE
                museScore.text = bean.musicPKAmount
            } else {
                museScore.visibility = GONE
            }
        }

        if (bean.isEmpty) {
            Log.e(mTag, "麦位${position + 1}为空")
            mFace.setImageDrawable(null)
            // Visibility is written only when it differs from the target value.
            if (mViewEmpty.visibility != View.VISIBLE) {
                mViewEmpty.visibility = View.VISIBLE
            }
            if (mImgMute.visibility != View.INVISIBLE) {
                mImgMute.visibility = View.INVISIBLE
            }
            userGroup?.visibility = View.INVISIBLE
            if (mName.visibility != View.INVISIBLE) {
                mName.visibility = View.INVISIBLE
            }
            coinGroup.visibility = View.INVISIBLE
            coinAmount.text = "0"
            binding.musesScore.text = "0"
            museScore.visibility = View.GONE
            mMicIndex.visibility = View.GONE
            binding.linkStatusTxt.text = null
        } else {
            createPlayer()
            Log.e(mTag, "开始在${position + 1}播放视频")

            if (mViewEmpty.visibility != View.INVISIBLE) {
                mViewEmpty.visibility = View.INVISIBLE
            }
            if (mName.visibility != View.VISIBLE) {
                mName.visibility = View.VISIBLE
            }
            mName.text = bean.userName

            mFace.setImageDrawable(null)
            if (mImgMute.visibility != View.VISIBLE) {
                mImgMute.visibility = View.VISIBLE
            }
            // A status of -1 selects mDrawable0; any other status selects mDrawable1.
            mImgMute.setImageDrawable(if (bean.status == -1) mDrawable0 else mDrawable1)

            // A faceIndex of -1 clears the face, and so does a resource id of 0 or less from
            // LiveIconUtil.
            if (bean.faceIndex == -1) {
                mFace.setImageDrawable(null)
            } else {
                val faceRes = LiveIconUtil.getVoiceRoomFaceRes(bean.faceIndex)
                if (faceRes > 0) {
                    mFace.setImageResource(faceRes)
                } else {
                    mFace.setImageDrawable(null)
                }
            }
        }

        try {
            // Seat 0 shows the house label; other seats show a 1-based number, for example tag 3
            // shows "4".
            if (position == 0) {
                mMicIndex.setText(R.string.house)
            } else {
                mMicIndex.text = (position + 1).toString()
            }

            // An exception inside this try block is printed, and the remaining steps in it are
            // skipped.
            if (!bean.isEmpty) {
                coinGroup.visibility = View.VISIBLE
                coinAmount.text = bean.coinAmount ?: "0"
                mName.text = bean.userName
                userGroup!!.visibility = View.VISIBLE
                mMicIndex.visibility = View.VISIBLE
            }

            // The tag is read when the click happens, so the reported position follows the current
            // tag.
            setOnClickListener {
                onClickItem?.invoke(tag as Int)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // These listeners are replaced on each setData; the coin lambda captures this bean, so it
        // reports the uid from the latest binding.
        binding.orderSongBtn.setOnClickListener { onClickOrderSong?.invoke(this@ChatRoomPlayerView) }
        coinAmount.setOnClickListener {
            onCoinAmountClick?.invoke(bean.uid)
        }
    }

    override fun getPlayerView(): TextureView? {
        // Returns the first child of the userPlayer container, cast to TextureView.
        return binding.userPlayer.getChildAt(0) as TextureView
    }

    var onClickItem: ((Int) -> Unit)? = null

    override fun createPlayer() {
        super.createPlayer()
    }
}
