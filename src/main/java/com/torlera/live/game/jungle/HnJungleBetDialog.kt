/*
 * Shows a bottom dialog where the user picks how many units to bet on one resource, then hands
 * that count to a listener. getInstance packs the resource and limits into arguments, which lazy
 * fields read once. initView binds the views, then runs initData and initListener in that order,
 * so every view exists before it is filled or wired. The count lives in currentNum and changes
 * through three paths: the +10/+100 taps, holding the plus or minus icons (which schedules
 * repeated messages to MyHandler), or typing. Each path clamps the count to between 1 and the
 * per-bet maximum, and betting also checks the running total before calling the listener and
 * closing.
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
import com.torlera.live.R
import com.torlera.live.game.jungle.JungleObject.RESOURCE_NAME_TO_RESOURCE_ANIM
import com.torlera.live.game.jungle.JungleObject.RESOURCE_TYPE_TO_RESOURCE_NAME_MAP
import com.torlera.live.game.jungle.base.BaseDialogFragment
import com.torlera.live.game.jungle.base.DialogBuilder
import com.torlera.live.game.jungle.compat.onClick
import com.torlera.live.game.jungle.compat.toast
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 游戏 - 动森游戏下注Dialog
 */
class HnJungleBetDialog @JvmOverloads constructor(dialogBuilder: DialogBuilder? = null) : BaseDialogFragment(dialogBuilder) {

    companion object {
        const val PARAM_RESOURCE = "PARAM_RESOURCE"
        const val PARAM_CURRENT_BET_NUM = "PARAM_CURRENT_BET_NUM"
        const val PARAM_MAX_BET_NUM = "PARAM_MAX_BET_NUM"
        const val PARAM_TOTAL_MAX_BET = "PARAM_TOTAL_MAX_BET"
        const val PARAM_CURRENT_TOTAL_BET = "PARAM_CURRENT_TOTAL_BET"

        /**
         * @param resource - 要投注的资源
         * @param currentBetNum - 当前资源已投注数量
         * @param maxBetNum - 单次可投注的最大总数 默认200
         * @param totalMaxBet - 所有投注的最大总数 默认2000
         * @param currentTotalBet - 当前投注的总数
         */
        fun getInstance(
            resource: ResourcePoint,
            currentBetNum: Int,
            maxBetNum: Int,
            totalMaxBet: Int,
            currentTotalBet: Int,
            dialogHeight: Int = 465,
        ): HnJungleBetDialog {
            // The limits travel in the arguments Bundle rather than in fields, and the lazy
            // properties below read them back from it.
            val dn = DialogBuilder()
                .setHeight(dialogHeight)
                .setShowBottomEnable(true)
                .setResId(R.layout.dialog_jungle_bet)
            val dialog = HnJungleBetDialog(dn)
            val bundle = Bundle()
            bundle.putParcelable(PARAM_RESOURCE, resource)
            bundle.putInt(PARAM_CURRENT_BET_NUM, currentBetNum)
            bundle.putInt(PARAM_MAX_BET_NUM, maxBetNum)
            bundle.putInt(PARAM_TOTAL_MAX_BET, totalMaxBet)
            bundle.putInt(PARAM_CURRENT_TOTAL_BET, currentTotalBet)
            dialog.arguments = bundle
            return dialog
        }
    }

    // 按钮对应的递增步长
    private enum class StepSize(val value: Int) {
        /**
         * NONE is the starting step, so holding plus or minus before any +10/+100 tap moves the
         * count by 1 per repeat.
         */
        NONE(1),     // 每按一次+1
        TEN(10),      // 每按一次+10
        HUNDRED(100)  // 每按一次+100
    }

    private lateinit var rlNum: RelativeLayout
    private lateinit var ivSub: ImageView
    private lateinit var ivAdd: ImageView

    /**
     * 要投注的金额
     */
    private lateinit var etInputNum: EditText

    /**
     * 资源图标
     */
    private lateinit var ivResourceIcon: ImageView

    /**
     * 资源名称
     */
    private lateinit var tvResourceName: TextView

    /**
     * 资源动画图标
     */
    private lateinit var mIvAnimIcon: ImageView

    /**
     * 增加十递增
     */
    private lateinit var tvJungleTen: TextView

    /**
     * 增加百递增
     */
    private lateinit var tvJungleHundred: TextView
    private lateinit var rlBetBtn: RelativeLayout

    /**
     * 投注
     */
    private lateinit var tvBet: TextView

    /**
     * 资源已下注数量
     */
    private lateinit var tvMaterCount: TextView

    /**
     * This is asserted non-null, so showing the dialog without the arguments from getInstance
     * throws when initData first reads it. Each lazy value is read from arguments once and then
     * cached; missing limits fall back to 200 per bet and 2000 in total.
     */
    private val mResource: ResourcePoint by lazy { arguments?.getParcelable<ResourcePoint>(PARAM_RESOURCE)!! }
    private val mCurrentBetNum: Int by lazy { arguments?.getInt(PARAM_CURRENT_BET_NUM, 0) ?: 0 }
    private val mMaxBetNum: Int by lazy { arguments?.getInt(PARAM_MAX_BET_NUM, 200) ?: 200 }
    private val mTotalMaxBet: Int by lazy { arguments?.getInt(PARAM_TOTAL_MAX_BET, 2000) ?: 2000 }
    private val mCurrentTotalBet: Int by lazy { arguments?.getInt(PARAM_CURRENT_TOTAL_BET, 0) ?: 0 }

    /**
     * The handler receives the repeat messages from the scheduled executor and applies each step
     * to currentNum.
     */
    private val myHandler = MyHandler(this)

    /**
     * 当前选择数量
     */
    private var currentNum = 1

    /**
     * This is non-null only while a plus or minus icon is held; each press creates a fresh
     * executor and release shuts it down.
     */
    private var scheduledExecutor: ScheduledExecutorService? = null
    private var onBetSuccessListener: OnBetSuccessListener? = null
    /**
     * This is the step used by the hold repeats; only addNum changes it, so a +100 tap makes
     * holding minus subtract 100 at a time.
     */
    private var currentStep: StepSize = StepSize.NONE

    override fun initView(rootView: View?) {
        if (rootView == null) return
        rlNum = rootView.findViewById(R.id.rlNum)
        ivSub = rootView.findViewById(R.id.ivSub)
        ivAdd = rootView.findViewById(R.id.ivAdd)
        etInputNum = rootView.findViewById(R.id.etInputNum)
        ivResourceIcon = rootView.findViewById(R.id.ivResourceIcon)
        tvResourceName = rootView.findViewById(R.id.tvResourceName)
        mIvAnimIcon = rootView.findViewById(R.id.mIvAnimIcon)
        tvJungleTen = rootView.findViewById(R.id.tvJungleTen)
        tvJungleHundred = rootView.findViewById(R.id.tvJungleHundred)
        rlBetBtn = rootView.findViewById(R.id.rlBetBtn)
        tvBet = rootView.findViewById(R.id.tvBet)
        tvMaterCount = rootView.findViewById(R.id.tvMaterCount)
        val closeView = rootView.findViewById<View>(R.id.mIvClose)
        onClick(closeView) {
            dismissAllowingStateLoss()
        }
        initData()
        initListener()
    }


    private fun initData() {
        ivResourceIcon.setImageResource(mResource.resId)
        tvResourceName.text = mResource.name
        // The resource type maps to a name and the name to an animation resource; if either lookup
        // misses, the id falls back to 0.
        val name = RESOURCE_TYPE_TO_RESOURCE_NAME_MAP[mResource.type]
        val resId = RESOURCE_NAME_TO_RESOURCE_ANIM[name] ?: 0
        mIvAnimIcon.setImageResource(resId)

        // 已下注资源
        tvMaterCount.text = mCurrentBetNum.toString() + "份"
        // The count is reset to 1 and the step to NONE each time the view is built.
        currentNum = 1
        currentStep = StepSize.NONE
        setNum()
        updateStepButtonState()
    }

    private fun initListener() {
        onClick(tvJungleTen, times = 100) {
            addNum(StepSize.TEN)
        }

        onClick(tvJungleHundred, times = 100) {
            addNum(StepSize.HUNDRED)
        }

        // Returning true consumes every event, so the UP or CANCEL that stops the repeat is also
        // delivered here; CANCEL covers a gesture that is taken away mid-press.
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

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The latest text is stored here so afterTextChanged can parse it.
                temp = s
            }

            override fun afterTextChanged(s: Editable) {
                try {
                    if (temp != null) {
                        // Empty or non-numeric text throws here, and the empty catch leaves
                        // currentNum unchanged.
                        val parseInt = temp.toString().toInt()
                        if (parseInt > mMaxBetNum) {
                            currentNum = mMaxBetNum.coerceAtLeast(1)
                            // setText re-enters this watcher with the clamped value, which then
                            // takes the in-range branch. For example, typing 250 with a maximum of
                            // 200 shows 200.
                            etInputNum.setText(currentNum.toString())
                            etInputNum.setSelection(currentNum.toString().length)
                            toast("已达最大可下注数量")
                        } else if (parseInt < 1) {
                            currentNum = 1
                            etInputNum.setText("1")
                            etInputNum.setSelection(1)
                        } else {
                            currentNum = parseInt
                        }
                        tvBet.text = "${currentNum}银叶"
                    }
                } catch (e: Exception) {
                }
            }
        })
        // The bet handler re-validates the typed value, because typing alone never checks the
        // total cap.
        onClick(rlBetBtn) {
            if (mActivity == null || mActivity.isFinishing) return@onClick
            // An empty field is treated as a bet of 1.
            if (TextUtils.isEmpty(etInputNum.text.toString())) {
                etInputNum.setText("1")
            }
            val parseInt = countOf(etInputNum.text.toString())
            if(parseInt < 1) {
                toast("至少要下注1个哦~")
                return@onClick
            }
            // Both caps apply here. For example, with 1950 already bet and a 2000 total cap, a bet
            // of 60 gives 2010 and is rejected even though it is under the per-bet maximum.
            if (parseInt > mMaxBetNum || mCurrentTotalBet + parseInt > mTotalMaxBet) {
                toast("已达最大可下注数量")
                return@onClick
            }
            // The listener receives the mapped resource name (empty when the type has no entry)
            // and is called just before the dialog closes.
            onBetSuccessListener?.onBetSuccess(RESOURCE_TYPE_TO_RESOURCE_NAME_MAP[mResource.type] ?: "", parseInt)
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        // The repeat is stopped first, so no more messages try to update views that are being
        // destroyed.
        stopAddOrSubtract()
        super.onDestroyView()
    }

    private fun updateStepButtonState() {
        val selectedBg = R.drawable.bg_jungle_step_selected
        val unselectedBg = R.drawable.bg_jungle_step_unselected
    }

    private fun updateAddOrSubtract(viewId: Int) {
        stopAddOrSubtract()
        // With zero initial delay the first step applies right on touch, then once every 200 ms
        // while held. The executor thread only posts messages; the count changes in handleMessage
        // on the handler's thread.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        scheduledExecutor?.scheduleWithFixedDelay({
            val message = Message.obtain()
            message.what = viewId
            myHandler.sendMessage(message)
        }, 0, 200, TimeUnit.MILLISECONDS)
    }

    private fun stopAddOrSubtract() {
        scheduledExecutor?.let {
            // shutdownNow cancels pending runs, and clearing the field turns later stop calls into
            // no-ops.
            it.shutdownNow()
            scheduledExecutor = null
        }
    }

    private fun setNum() {
        etInputNum.setText(currentNum.toString())
        // The cursor is moved to the end of the new text.
        etInputNum.setSelection(etInputNum.text.length)
        tvBet.text = "${currentNum}银叶"
    }

    private fun addNum(stepSize: StepSize) {
        // A count of exactly 1 is replaced rather than added to, so tapping +10 from 1 gives 10,
        // while tapping it again from 10 gives 20.
        if (currentNum == 1) {
            currentNum = stepSize.value
        } else {
            currentNum += stepSize.value
        }
        currentStep = stepSize
        val value = this.mMaxBetNum
        // For example, 190 plus HUNDRED gives 290, which exceeds 200, so the count becomes 200 and
        // a toast appears.
        if (currentNum > value) {
            currentNum = value.coerceAtLeast(1)
            toast("已达最大可下注数量")
        }
        setNum()
        updateStepButtonState()
    }

    fun setOnBetSuccessListener(onBetSuccessListener: OnBetSuccessListener): HnJungleBetDialog {
        this.onBetSuccessListener = onBetSuccessListener
        return this
    }

    /**
     * The dialog is held through a WeakReference, so queued messages do not keep it alive; once it
     * is collected, messages are ignored.
     */
    private class MyHandler(dialog: HnJungleBetDialog) : Handler() {
        val dialogWeakReference = WeakReference(dialog)
        override fun handleMessage(msg: Message) {
            val dialog = dialogWeakReference.get()
            // 根据 View 的 id 来区分是哪个按钮触发
            when (msg.what) {
                R.id.ivSub -> {
                    dialog?.let {
                        val step = it.currentStep
                        val stepSize = step.value
                        // For example, at 150 with step HUNDRED, one repeat gives 50; the next
                        // gives -50, which is clamped to 1 and stops the repeat.
                        it.currentNum -= stepSize
                        if (it.currentNum < 1) {
                            it.currentNum = 1
                            toast("至少要下注1个哦~")
                            it.stopAddOrSubtract()
                        }
                        it.setNum()
                    }
                }

                R.id.ivAdd -> {
                    dialog?.let {
                        val value = it.mMaxBetNum
                        val step = it.currentStep
                        val stepSize = step.value
                        // For example, at 195 with step TEN, one repeat gives 205, which is
                        // clamped to 200 with the default limit and stops the repeat.
                        it.currentNum += stepSize
                        if (it.currentNum > value) {
                            it.currentNum = value.coerceAtLeast(1)
                            toast("已达最大可下注数量")
                            it.stopAddOrSubtract()
                        }
                        it.setNum()
                    }
                }
            }
        }
    }

    /**
     * The callback fires only after the per-bet and total checks pass.
     */
    interface OnBetSuccessListener {
        /**
         * 投注成功
         * @param resourceName - 投注的资源名称
         * @param betNum - 本次投注数量
         */
        fun onBetSuccess(resourceName: String, betNum: Int)
    }
}
