/*
 * Shows a full-screen dialog in which bitmaps fall from random horizontal positions for a set
 * time, and a tap anywhere claims a bonus once over HTTP. open() stores the duration and count in
 * the arguments. onActivityCreated reads them, wires the close button, back key and tap handler,
 * and schedules dismissal after bonusTime. Bitmaps are decoded and scaled on a background
 * dispatcher, then startRainNative runs a coroutine that calls rain() three times on the main
 * thread every interval. rain() adds an ImageView to the emitter and animates it down the screen
 * height, and emission is cancelled three seconds before dismissal.
 */
package com.torlera.live.viewsv2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.live.R
import com.torlera.live.databinding.VhBonusRainBinding
import com.torlera.live.http.LiveHttpUtilX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class BonusRainDialog : AbsDialogFragment() {

    /** 红包雨持续时间，默认10秒 */
    var bonusTime: Long = 10000L
    /** 红包总个数，默认3000个 */
    var bonusCount = 3000
    /**
     * Holds the emission loop, so a new call to startRainNative cancels the previous one and the
     * delayed callback can stop it.
     */
    var animationJob: Job? = null

    companion object {
        private const val KEY_BONUS_TIME = "BonusTime"
        private const val KEY_BONUS_COUNT = "BonusCount"

        @JvmStatic
        fun open(manager: FragmentManager, time: Long, count: Int) {
            val dialog = BonusRainDialog()
            val args = Bundle()
            args.putLong(KEY_BONUS_TIME, time)
            args.putInt(KEY_BONUS_COUNT, count)
            dialog.arguments = args
            dialog.safeShow(manager, "BonusRainDialog")
        }
    }

    override fun getLayoutId(): Int = R.layout.vh_bonus_rain

    override fun getDialogStyle(): Int = R.style.dialog2

    override fun setWindowAttributes(window: Window?) {
        // Matching the parent in both directions lets falling images span the whole screen.
        window!!.let {
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.CENTER
            it.attributes = lp
        }
    }

    lateinit var binding: VhBonusRainBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = VhBonusRainBinding.bind(mRootView)

        // 从参数获取红包雨配置
        bonusTime = arguments?.getLong(KEY_BONUS_TIME) ?: bonusTime
        // The defaults apply only when arguments is null; a Bundle without the key returns 0 from
        // getLong or getInt.
        bonusCount = arguments?.getInt(KEY_BONUS_COUNT) ?: bonusCount

        // 预加载雨滴图片，完成后再启动雨滴效果
        preloadRainBitmapsAndStart()

        binding.closeBtn.setOnClickListener {
            DialogUitl.showSimpleDialog(mContext, "退出本次抢红包吗?", object :
                DialogUitl.SimpleCallback {
                override fun onConfirmClick(dialog: Dialog?, content: String?) {
                    dismiss()
                }
            })
        }
        // 禁止返回键关闭
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the back key, so the dialog stays open; other keys get
                // default handling.
                true
            } else {
                false
            }
        }

        // 点击红包雨区域打开红包
        mRootView.setOnClickListener {
            // The root view fills the window, so a tap anywhere counts, but onRedPackOpened claims
            // at most once.
            onRedPackOpened()
        }

        // 倒计时结束自动停止红包雨并关闭弹窗
        Handler(mContext.mainLooper).postDelayed({
            // Dismisses the dialog bonusTime milliseconds after creation, whether or not emission
            // has finished.
            stopRain()
        }, bonusTime)
    }

    /**
     * 子线程预加载红包图片，完成后切回主线程再启动雨滴效果
     */
    private fun preloadRainBitmapsAndStart() {
        // Decoding runs on Dispatchers.Default, and startRainNative is switched to Main because it
        // touches views.
        lifecycleScope.launch(Dispatchers.Default) {
            // Each dp size is rounded to whole dp before conversion to pixels, for example 49.7
            // becomes 50 dp.
            val bmp1 = decodeRainBitmap(R.drawable.red_packet_ic, DpUtil.dp2px(49.7f.roundToInt()), DpUtil.dp2px(48.6f.roundToInt()))
            val bmp2 = decodeRainBitmap(R.drawable.icon_shooting_1, DpUtil.dp2px(8.7f.roundToInt()), DpUtil.dp2px(34.9f.roundToInt()))
            val bmp3 = decodeRainBitmap(R.drawable.icon_shooting_2, DpUtil.dp2px(3.3f.roundToInt()), DpUtil.dp2px(17.3f.roundToInt()))
            withContext(Dispatchers.Main) {
                startRainNative(bmp1, bmp2, bmp3)
            }
        }
    }

    /** 解码并缩放单张红包图片（需在子线程调用） */
    private fun decodeRainBitmap(resId: Int, w: Int, h: Int): Bitmap {
        val bmp = BitmapFactory.decodeResource(mContext.resources, resId)
        // Scales to exactly w by h pixels without filtering, whatever the source aspect ratio.
        return Bitmap.createScaledBitmap(bmp, w, h, false)
    }

    /** 用预加载好的Bitmap驱动协程执行雨滴效果 */
    internal fun startRainNative(redPack: Bitmap, shooting1: Bitmap, shooting2: Bitmap) {
        //计算间隔时间
        val time = (bonusTime / bonusCount.toFloat()).toLong()
        // The interval is the total time divided by the count, truncated: 10000 ms over 3000 gives
        // 3.33, so 3 ms between rounds, each round emitting three images.
        Log.d("REDPACK", "interval: $time  total: $bonusTime  count: $bonusCount")
        // 先取消上一轮的红包雨协程
        animationJob?.cancel()
        // 每一轮在主线程发射雨滴并等待间隔时间
        animationJob = lifecycleScope.launch(Dispatchers.Default) {
            val screenWidth = ScreenDimenUtil.getInstance().screenWidth.toFloat()
            // Loops until cancelled; each iteration switches to Main to add views and waits there
            // for the interval.
            repeat(Int.MAX_VALUE) {
                withContext(Dispatchers.Main) {
                    // x runs from 0 to the full screen width in 1% steps; the red packet's speed
                    // factor is 0.95 to 1.30, and the two shooting images get 1.00 to 1.20.
                    rain(redPack, screenWidth * (0..100).random() / 100f, (95..130).random() / 100f)
                    rain(shooting1, screenWidth * (0..100).random() / 100f, (100..120).random() / 100f)
                    rain(shooting2, screenWidth * (0..100).random() / 100f, (100..120).random() / 100f)
                    delay(time)
                }
            }
        }
        // 结束前3秒停止发射新的雨滴
        mRootView.postDelayed({
            // With the default 10000 ms, emission stops at 7000 ms, leaving images in flight up to
            // three seconds to fall.
            animationJob?.cancel()
        }, bonusTime - 3000)
    }

    /** 每场红包雨只领一次（服务器每人每天一次） */
    private var claimed = false

    /**
     * The flag is set before the request, so further taps send nothing; the toast shows the bean's
     * description on code 0, else the message.
     */
    fun onRedPackOpened() {
        if (claimed) return
        claimed = true
        LiveHttpUtilX.takeBonusTime { code, msg, bean -> ToastUtil.show(if (code == 0) bean.description else msg) }
    }

    /**
     * 在横坐标 x 处发射一张图片，按 speed 加速下落
     */
    fun rain(img: Bitmap, x: Float, speed: Float = 1f) {
        val iv = ImageView(mContext)
        iv.setImageBitmap(img)

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        iv.layoutParams = layoutParams
        // The scale is random, 0.8 to 1.3 in steps of 0.1.
        val scale = (8..13).random().toFloat() / 10f
        iv.scaleX = scale
        iv.scaleY = scale

        binding.emitter.addView(iv)
        //测量宽高 确保拿到宽高
        iv.measure(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val parentH = ScreenDimenUtil.getInstance().screenHeight.toFloat()
        iv.x = x
        val binAwanim =
            ObjectAnimator.ofFloat(iv, "translationY", 0f, parentH)

        // The duration is 3000 ms divided by speed, so 1.3 gives 2307 ms and 0.95 gives 3157 ms;
        // the accelerating interpolator makes the fall start slow.
        binAwanim.duration = (3000 / speed).toLong() //执行时间
        binAwanim.interpolator = AccelerateInterpolator()
        binAwanim.start()
        binAwanim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Setting GONE takes the finished view out of layout and drawing.
            override fun onAnimationEnd(animation: Animator) {
                animation.cancel()
                iv.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                animation.cancel()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }


    fun stopRain() {
        // Allowing state loss keeps the timed dismissal from throwing if it fires after the state
        // is saved.
        dismissAllowingStateLoss()
    }


    override fun onDestroy() {
        super.onDestroy()
        runCatching { }
    }

    override fun canCancel(): Boolean {
        return false
    }
}
