/*
 * Shows a bottom dialog for buying materials with diamonds in a room, where the count is set by
 * typing, by quick-add images or by holding the plus and minus buttons, and the purchase goes out
 * through JungleBiz. The count lives in both currentNum and etInputNum: button changes write the
 * field through setNum, and the TextWatcher reads typed text back and caps it at 9999. Holding a
 * stepper starts a scheduler that posts a message to MyHandler every 100 ms until release, a limit
 * or onDestroyView stops it. Results return through the BaseRequestStateListener callbacks, and a
 * success passes the response data to OnBuySuccessListener and closes the dialog.
 */
package com.torlera.live.game.jungle

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.torlera.common.CommonAppConfig
import com.torlera.live.R
import com.torlera.live.game.jungle.base.BaseDialogFragment
import com.torlera.live.game.jungle.base.BaseRequestStateListener
import com.torlera.live.game.jungle.base.DialogBuilder
import com.torlera.live.game.jungle.biz.JungleBiz
import com.torlera.live.game.jungle.compat.JungleUserHelper
import com.torlera.live.game.jungle.compat.onClick
import com.torlera.live.game.jungle.compat.toast
import com.torlera.live.game.jungle.model.HnJungleBuyMaterialsModel
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The count typed into the buy or bet dialog. Digits too long for an Int count as Int.MAX_VALUE, so
 * they are over any most; other text counts as 0.
 */
internal fun countOf(text: String): Int = text.toIntOrNull() ?: if (text.all { it.isDigit() }) Int.MAX_VALUE else 0

class HnJungleBuyMaterialDialog : BaseDialogFragment, BaseRequestStateListener {

    constructor() : super()

    constructor(dialogBuilder: DialogBuilder) : super(dialogBuilder)

    private lateinit var mIvJungleTen: ImageView
    private lateinit var mIvJungle100: ImageView
    /**
     * Arguments are read lazily on first use; with no arguments set, the room id and text fall
     * back to an empty string and the unit price to 0.
     */
    private val mRoomId: String by lazy { arguments?.getString(PARAM_ROOM_ID, "") ?: "" }
    private val mUnitPrice: Int by lazy { arguments?.getInt(PARAM_UNIT_PRICE, 0) ?: 0 }
    private val mText: String by lazy { arguments?.getString(PARAM_TEXT, "") ?: "" }
    private var rlNum: RelativeLayout? = null
    private lateinit var rlBuyBtn: RelativeLayout
    private val myHandler = MyHandler(this)
    /**
     * Count of materials to buy, starting at 10; the steppers keep it within 0 to 9999, the text
     * watcher caps typed values at 9999, and it is the count priced in the balance check.
     */
    private var currentNum = 10
    private var tvHaveCoin: TextView? = null
    private var tvBuy: TextView? = null
    private var onBuySuccessListener: OnBuySuccessListener? = null
    private lateinit var ivSub: ImageView
    private lateinit var ivAdd: ImageView
    private lateinit var etInputNum: EditText
    private var scheduledExecutor: ScheduledExecutorService? = null
    private lateinit var tvPriceCoin: TextView
    private lateinit var tvBuyTips: TextView
    private lateinit var tvRecharge: TextView
    private val mBiz: JungleBiz by lazy {
        JungleBiz().apply { setListener(this@HnJungleBuyMaterialDialog) }
    }

    /**
     * Built with the no-argument Handler, so messages run on the Looper of the thread that
     * constructs the dialog; the dialog is held weakly, so a message arriving after it is
     * collected does nothing.
     */
    private class MyHandler(dialog: HnJungleBuyMaterialDialog) : Handler() {
        val dialogWeakReference: WeakReference<HnJungleBuyMaterialDialog> = WeakReference(dialog)

        override fun handleMessage(msg: Message) {
            val dialog = dialogWeakReference.get()
            when (msg.what) {
                R.id.ivSub -> {
                    if (dialog != null) {
                        dialog.currentNum--
                        if (dialog.currentNum < 0) {
                            dialog.currentNum = 0
                            toast("至少要购买1个哦~")
                            dialog.stopAddOrSubtract()
                        }
                        dialog.setNum()
                    }
                }
                R.id.ivAdd -> {
                    if (dialog != null) {
                        dialog.currentNum++
                        if (dialog.currentNum > 9999) {
                            dialog.currentNum = 9999
                            toast("最多可购买9999个哦~")
                            dialog.stopAddOrSubtract()
                        }
                        dialog.setNum()
                    }
                }
            }
        }
    }

    /**
     * Receives the response data of a purchase; it is called only when the response carries
     * non-null data.
     */
    interface OnBuySuccessListener {
        fun afterBuy(dBean: HnJungleBuyMaterialsModel.DataBean)
    }

    /**
     * Cancels the repeating tick by interrupting and discarding the scheduler; with none running
     * it does nothing, so release, limits and onDestroyView can all call it.
     */
    private fun stopAddOrSubtract() {
        scheduledExecutor?.let {
            it.shutdownNow()
            scheduledExecutor = null
        }
    }

    companion object {
        const val PARAM_ROOM_ID = "PARAM_ROOM_ID"
        const val PARAM_UNIT_PRICE = "PARAM_UNIT_PRICE"
        const val PARAM_TEXT = "PARAM_TEXT"

        fun getInstance(roomId: String, unitPrice: Int, text: String = "", dialogHeight: Int = 465): HnJungleBuyMaterialDialog {
            val b = DialogBuilder()
                    .setHeight(dialogHeight)
                    .setShowBottomEnable(true)
                    .setResId(R.layout.dialog_jungle_buy_material)
            return HnJungleBuyMaterialDialog(b).apply {
                this.arguments = Bundle().apply {
                    putString(PARAM_ROOM_ID, roomId)
                    putInt(PARAM_UNIT_PRICE, unitPrice)
                    putString(PARAM_TEXT, text)
                }
            }
        }

    }

    override fun initView(rootView: View?) {
        rootView?.let {
            rlNum = it.findViewById(R.id.rlNum)
            ivSub = it.findViewById(R.id.ivSub)
            ivAdd = it.findViewById(R.id.ivAdd)
            etInputNum = it.findViewById(R.id.etInputNum)
            mIvJungleTen = it.findViewById(R.id.mIvJungleTen)
            mIvJungle100 = it.findViewById(R.id.mIvJungle100)
            tvPriceCoin = it.findViewById(R.id.tvPriceCoin)
            rlBuyBtn = it.findViewById(R.id.rlBuyBtn)
            tvHaveCoin = it.findViewById(R.id.tvHaveCoin)
            tvRecharge = it.findViewById(R.id.tvRecharge)
            tvBuy = it.findViewById(R.id.tvBuy)
            tvBuyTips = it.findViewById(R.id.tvBuyTips)
            // Writes the starting count 10 before initListener attaches the text watcher, so the
            // watcher does not see this first write.
            setNum()
            tvPriceCoin.text = "每${mUnitPrice}钻石可兑换1银叶！"
            if (mText.isNotEmpty()) {
                tvBuyTips.text = mText
                tvBuyTips.visibility = View.VISIBLE
            } else {
                tvBuyTips.visibility = View.INVISIBLE
            }
            onClick(it.findViewById(R.id.mIvClose)) {
                dismissAllowingStateLoss()
            }

            refreshHaveCoin()
            initListener()
        }
    }

    private fun initListener() {
        onClick(tvRecharge) {
            // 充值钻石
            mActivity?.let { HnRechargeCoinActivity.luncher(it) }
        }
        tvHaveCoin?.let { haveCoinView ->
            onClick(haveCoinView) {
                mActivity?.let { HnRechargeCoinActivity.luncher(it) }
            }
        }
        // Quick-add does not clamp here: setNum writes the new count and the text watcher caps it,
        // e.g. 9950 + 100 writes 10050, which the watcher turns into 9999.
        onClick(mIvJungleTen, 100) {
            if (mActivity != null) {
                currentNum += 10
                setNum()
            }
        }
        onClick(mIvJungle100, 100) {
            if (mActivity != null) {
                currentNum += 100
                setNum()
            }
        }
        // Returning true consumes the whole gesture, so the press starts the repeat and release or
        // cancel stops it.
        ivSub.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                updateAddOrSubtract(v.id)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                stopAddOrSubtract()
            }
            true
        }
        ivAdd.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                updateAddOrSubtract(v.id)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                stopAddOrSubtract()
            }
            true
        }
        etInputNum.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }

            // Reads the text captured in onTextChanged; empty or non-numeric text throws in toInt
            // and is ignored, leaving currentNum unchanged.
            override fun afterTextChanged(s: Editable?) {
                try {
                    temp?.toString()?.toInt()?.let {
                        when {
                            // Rewriting the text runs this watcher again; the second pass parses
                            // 9999 and takes the else branch, so the recursion stops after one
                            // round.
                            it > 9999 -> {
                                currentNum = 9999
                                etInputNum.setText(currentNum.toString())
                                etInputNum.setSelection(etInputNum.text.length)
                            }
                            it < 0 -> {
                                currentNum = 0
                                etInputNum.setText("0")
                                etInputNum.setSelection(etInputNum.text.length)
                            }
                            else -> {
                                currentNum = it
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
        onClick(rlBuyBtn) {
            if (mActivity != null && !mActivity!!.isFinishing) {
                // Empty input becomes "0", which countOf reads as 0 and rejects with the
                // at-least-one toast.
                if (TextUtils.isEmpty(etInputNum.text.toString())) {
                    etInputNum.setText("0")
                }
                val number = countOf(etInputNum.text.toString())
                if (number <= 0) {
                    toast("至少要购买1个哦~")
                    return@onClick
                }
                if (number > 9999) {
                    toast("最多可购买9999个哦~")
                    return@onClick
                }
                // The balance is synced from the user bean before this check; if it covers the
                // cost, showDoingNugget is called and the request sent with number, and the
                // outcome arrives in requestSuccess or requestFail.
                if (getUserDiamondBalance() < currentNum * mUnitPrice) {
                    //余额不足
                    HnNuggetNotEnoughDialog.getInstance(true).show(childFragmentManager)
                } else {
                    showDoingNugget("", null)
                    //购买原料
                    mBiz.buyMaterials(mRoomId, number.toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the balance each time the dialog resumes, which covers returning from the
        // recharge screen opened by tvRecharge or tvHaveCoin.
        refreshHaveCoin()
    }

    override fun onDestroyView() {
        // Stops the repeat before the views go away, so no further ticks write into etInputNum.
        stopAddOrSubtract()
        super.onDestroyView()
    }

    /**
     * Copies the app-wide user's coin into JungleUserHelper; with no user bean the helper keeps
     * its previous value.
     */
    private fun syncUserDiamondBalance() {
        CommonAppConfig.getInstance().userBean?.let {
            JungleUserHelper.setUserCoin(it.coin)
        }
    }

    private fun getUserDiamondBalance(): Long {
        syncUserDiamondBalance()
        return JungleUserHelper.getUserCoin()
    }

    private fun refreshHaveCoin() {
        tvHaveCoin?.text = "我的钻石余额:${getUserDiamondBalance()}"
    }

    /**
     * Replaces any running repeat with a new single-thread scheduler that posts the button id to
     * myHandler at once and then every 100 ms, so a one-second hold gives about 11 steps.
     */
    private fun updateAddOrSubtract(viewId: Int) {
        stopAddOrSubtract()
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        scheduledExecutor?.scheduleWithFixedDelay({
            val message = Message.obtain()
            message.what = viewId
            myHandler.sendMessage(message)
        }, 0, 100, TimeUnit.MILLISECONDS)
    }

    private fun setNum() {
        etInputNum.setText(currentNum.toString())
    }

    override fun requesting() {
    }

    /**
     * Ignored once the activity is finishing; done() runs before the type check, and only a
     * JUNGLE_BUY_MATERIALS response with non-null d notifies the listener and closes the dialog.
     */
    override fun requestSuccess(type: String?, data: Any?, model: Any?) {
        mActivity?.takeIf {
            !it.isFinishing
        }?.let {
            done()
            when (type) {
                mBiz.JUNGLE_BUY_MATERIALS -> {
                    (model as HnJungleBuyMaterialsModel?)?.d?.let { dBean ->
                        onBuySuccessListener?.afterBuy(dBean)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Same finishing guard and done() as on success; the dialog stays open and the message, if
     * any, is shown as a toast.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
        mActivity?.takeIf {
            !it.isFinishing
        }?.let {
            done()
            msg?.let { toast(it) }
        }
    }

    fun setOnBuySuccessListener(onBuySuccessListener: OnBuySuccessListener): HnJungleBuyMaterialDialog {
        this.onBuySuccessListener = onBuySuccessListener
        return this
    }
}
