/*
 * Shows a policy web page at the bottom of the screen, with an agree button that stays disabled
 * during a ten-second countdown. onStart loads the url, wires both buttons and starts the timer.
 * The timer's onFinish enables agreeing, and onDestroy cancels it. safeShow consults the shared
 * hasShowed flag to decide between showing the dialog and calling onAgree at once, so the caller
 * must set onAgree before calling it.
 */
package com.torlera.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.torlera.common.R
import com.torlera.common.databinding.DialogVipPolicyBinding
import com.torlera.common.utils.ToastUtil

/**
 * Policy dialog the user can agree to only after the countdown ends. Once the user agrees,
 * safeShow skips it entirely.
 */
class MustReadPolicyDialog(private val url : String = "") :DialogFragment(){
    private lateinit var binding: DialogVipPolicyBinding
    private var countDownTimer:CountDownTimer? = null
    var onAgree:(()->Unit)? = null
    var titleId:Int? = null
    /**
     * Only the timer's onFinish sets this, and the agree click checks it as a second guard beside
     * the disabled button.
     */
    private var hasRead = false
    companion object{
        /**
         * It sits in the companion object, so every instance shares it for the life of the
         * process; nothing stores it, so it resets on a new process.
         */
        var hasShowed = false
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }
    var mRootView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogVipPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, it has lost the caller's onAgree, so it closes; the caller
        // asks again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        // This requires the fragment to be shown as a dialog; the double bang throws if there is
        // no dialog or window.
        val window: Window = dialog!!.window!!
        val attr = window.attributes
        window.setWindowAnimations(R.style.bottomToTopAnim)
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attr.gravity = Gravity.BOTTOM
        window.attributes = attr
    }

    override fun onStart() {
        super.onStart()
        binding.vipWebview.loadUrl(url)
        binding.rejectBtn.setOnClickListener {
            dismiss()
        }
        binding.agreeBtn.isEnabled = false
        binding.agreeBtn.setOnClickListener {
            if (hasRead) {
                // Set only when the user agrees. Rejecting or closing leaves it false, so the
                // dialog shows again next time.
                hasShowed = true
                onAgree?.invoke()
                dismissAllowingStateLoss()
            }else{
                ToastUtil.show(R.string.please_read_policy_completely)
            }
        }
        titleId?.let {
            binding.title.setText(it)
        }
        // The agree button only becomes usable after a 10 second countdown
        countDownTimer = countDownTimer ?: object :CountDownTimer(10000,1000){
            override fun onTick(time: Long) {
                // The time is in milliseconds and integer division truncates it, so 9400 ms
                // remaining shows as "(9)".
                binding.agreeBtn.text=getString(R.string.agree)+"("+time.runCatching { this.div(1000) }.getOrNull()+")"
            }

            override fun onFinish() {
                binding.agreeBtn.setText(R.string.agree)
                binding.agreeBtn.isEnabled = true
                hasRead = true
            }

        }
        countDownTimer?.start()
    }

    fun safeShow(transaction: FragmentTransaction) {
        if (hasShowed){
            onAgree?.invoke()
            return
        }
        // The class's simple name is used as the tag, and committing with state loss avoids an
        // exception after the host has saved its state.
        transaction.add(this,this::class.java.simpleName)
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any later ticks from touching the binding after the fragment is gone.
        countDownTimer?.cancel()
    }
}
