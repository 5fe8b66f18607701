/*
 * Shows a bottom sheet listing the songs queued for a live stream, lets the anchor start or stop
 * each one, and lets a viewer pay a gift to queue a song for a mic seat. The host must set stream,
 * mIsAnchor, canOrderSong, micPosition and micUser before the dialog is created, because
 * onActivityCreated reads them once to configure the button and the adapter. The control callback
 * and the order path both end by calling reloadData, which refills the dataList that the adapter
 * renders. Ordering takes two server steps: the gift purchase must succeed before orderASong is
 * called and the gift message is broadcast.
 */
package com.torlera.live.dialogV2

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.activity.AbsActivity
import com.torlera.common.bean.LiveGiftBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.common.dialog.LivePurchaseDiamondDialog
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.live.R
import com.torlera.live.activityv2.LiveActivityV2
import com.torlera.live.activityv2.LiveAnchorActivityV2
import com.torlera.live.adaptorV2.OrderSongAdaptor
import com.torlera.live.bean.LiveVoiceLinkMicBean
import com.torlera.live.beanv2.OrderSongBean
import com.torlera.live.databinding.DialogOrderSongBinding
import com.torlera.live.http.LiveHttpUtil
import com.torlera.live.http.LiveHttpUtilX
import kotlin.math.roundToInt

class OrderSongDialog : AbsDialogFragment() {
    lateinit var binding: DialogOrderSongBinding


    /**
     * Backing list handed to the adapter by reference; reloadData changes it in place so the
     * adapter sees the new rows.
     */
    val dataList = mutableListOf<OrderSongBean>()


    private val adaptor = OrderSongAdaptor(dataList)

    /**
     * Stream key used for the song-list query, the gift purchase and orderASong; set it before
     * showing, since onActivityCreated calls reloadData immediately.
     */
    var stream: String = ""
    var mIsAnchor = false

    /**
     * Invoked only after the server accepts a start/stop toggle, with isSing true when the song
     * was just started.
     */
    var onSingStatusChanged: ((orderSong: OrderSongBean, isSing: Boolean) -> Unit)? = null

    /**
     * 是否可以点歌
     */
    var canOrderSong = true


    /**
     * Mic seat for the ordered song; when null, a paid gift queues nothing and sends no gift
     * message.
     */
    var micPosition: Int? = null

    /**
     * Gift recipient; its uid goes to sendGift, and null is passed when this is unset.
     */
    var micUser: LiveVoiceLinkMicBean? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_order_song
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog2
    }

    /**
     * Full width and 60% of screen height, pinned to the bottom; e.g. a 2000 px tall screen gives
     * a 1200 px window.
     */
    override fun setWindowAttributes(window: Window?) {
        window!!.setWindowAnimations(com.torlera.common.R.style.bottomToTopAnim)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = (ScreenDimenUtil.getInstance().screenHeight * 0.6).roundToInt()
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = DialogOrderSongBinding.bind(mRootView)
        // The host must be a LiveActivityV2, otherwise this cast throws.
        val mContext = mContext as LiveActivityV2



        val dialog = this

        binding.list.adapter = adaptor
        binding.list.layoutManager = LinearLayoutManager(mContext)
        binding.list.addItemDecoration(ItemDecoration(mContext, mContext.getColor(R.color.transparent), 1f, 15f))

        binding.orderSongBtn.visibility = if (canOrderSong) View.VISIBLE else View.INVISIBLE
        // Only the anchor gets the adapter's start/stop controls.
        adaptor.canControl = mIsAnchor


        // Toggles a song: one not yet started is started, and a started one is ended.
        adaptor.onClickControl = { orderSongBean ->

            val isStart = !orderSongBean.started()

            LiveHttpUtilX.controlSongItem(orderSongBean.id.toString(), isStart) {
                if (it) {
                    dialog.reloadData()

                    // Seat numbers are shown one-based, so position "0" becomes 1; a non-numeric
                    // position gives null instead of throwing.
                    val pos = try {
                        orderSongBean.position?.let { position -> position.toInt() + 1 }
                    } catch (e: Throwable) {
                        null
                    }


                    dialog.onSingStatusChanged?.invoke(orderSongBean, isStart)

                    val msg = if (isStart) {
                        String.format("有请%d号麦开始唱歌", pos)
                    } else {
                        String.format("%d号麦唱歌已结束", pos)
                    }
                    // Broadcasts the start or end notice into the room chat.
                    mContext.sendSystemMessage(msg, msg)

                    try {
                        // Only the anchor activity enlarges the singer's video, and -1 resets it
                        // when the song ends; any exception here is swallowed.
                        if (mContext is LiveAnchorActivityV2) {
                            if (isStart) {
                                mContext.zoomChatPlayer(orderSongBean.position!!.toInt())
                            } else {
                                mContext.zoomChatPlayer(-1)
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
            }


        }

        binding.orderSongBtn.setOnClickListener {

            //从服务器证实消费了礼物，则发送欲点歌的音乐礼物播放。
            try {
                (dialog.mContext as AbsActivity).showLoadingDialog()
                // Buys one order-song gift for the host; the loading dialog stays up until
                // onFinish.
                LiveHttpUtil.sendGift(mContext.liveUid, stream, micUser?.uid, mContext.orderSongGiftId.toInt(), "1", 0, 0, null, null, null, object : HttpCallback() {
                    override fun onFinish() {
                        super.onFinish()
                        (dialog.mContext as AbsActivity).hideLoadingDialog()
                    }

                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        try {
                            // Code 0 means the gift was paid; the first info entry carries the
                            // gift token and a list whose first element describes the gift.
                            if (code == 0 && info?.isEmpty() != true) {
                                val jsonObject = JSONUtil.parseObject(info!![0])

                                // A missing or empty list leaves giftObject null, so the bean
                                // falls back to -1 values and a null name.
                                val giftObject = try {
                                    JSONUtil.parseObject(JSONUtil.getJsonArray(jsonObject, "list")[0].toString())
                                } catch (e: Throwable) {
                                    null
                                }


                                val gifttoken = JSONUtil.getStringOrNull(jsonObject, "gifttoken")
                                val giftbean = LiveGiftBean().apply {
                                    this.type = giftObject?.getInteger("type") ?: -1
                                    this.id = giftObject?.getInteger("giftId") ?: -1
                                    this.name = giftObject?.getString("giftname")
                                    this.mark = giftObject?.getInteger("mark") ?: -1
                                }


                                // Queues the song on the chosen seat; only when the server accepts
                                // it is the gift announced and the list refreshed.
                                dialog.micPosition?.let {
                                    LiveHttpUtilX.orderASong(dialog.stream, it) {
                                        if (it) {
                                            try {

                                                mContext.sendGiftMessage(giftbean, gifttoken, null, 0, 0)
                                                dialog.reloadData()
                                            } catch (e: Throwable) {

                                            }
                                        }
                                    }

                                }

                            } else if (code == 1001) {
                                // Code 1001 shows the server message and then opens the diamond
                                // recharge dialog.
                                ToastUtil.show(msg)
                                // 显示充值界面
                                val dialog = LivePurchaseDiamondDialog()
                                dialog.show(mContext.supportFragmentManager, "act_dialog_plan")
                            }
                        } catch (e: Exception) {
                            Log.e(this.javaClass.simpleName, e.message.toString())
                        }
                    }
                })
            } catch (e: Throwable) {
                // A failure while starting the request, such as a non-numeric orderSongGiftId, is
                // logged and the loading dialog is hidden here.
                Log.e(this.javaClass.simpleName, e.message.toString())
                (dialog.mContext as AbsActivity).hideLoadingDialog()
            }
        }



        reloadData()
    }


    /**
     * Fetches the queue for stream and replaces dataList wholesale; it runs at setup and after
     * each accepted toggle or order.
     */
    fun reloadData() {
        val dialog = this
        LiveHttpUtilX.getOrderSongList(stream) { datas ->

            dialog.dataList.clear()
            dialog.dataList.addAll(datas)
            dialog.adaptor.notifyDataSetChanged()
        }
    }


    override fun canCancel(): Boolean {
        return true
    }
}
