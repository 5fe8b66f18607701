/*
 * Lets the user enter an SMS code after the phone number. It copies the phone from the KEY_PHONE
 * extra and the optional third-party login type and openId extras into RegInputCodeVM. When the
 * code field reports it is complete, the screen binds the phone to the third-party account or
 * registers and logs in. A non-null info result forwards to profile filling and closes the screen.
 * waitSecond drives the resend button's countdown text.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.forwardFillProfile
import com.torlera.commonx.databinding.ActivityRegInputCodeBinding
import com.torlera.commonx.utils.StatusBarUtil

class RegInputCodeActivity : CommonActivity<RegInputCodeVM>() {

    private lateinit var binding: ActivityRegInputCodeBinding


    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.title_login_phone)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding and view model are set up before any vm access below; super.onCreate runs
        // last.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reg_input_code)
        binding.vm = initViewModel(RegInputCodeVM::class.java)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
        vm.phoneNum.value = intent.getStringExtra(KEY_PHONE)
        // Acts only when isFollow is true. bindPhone is chosen only if both third-party values
        // read from the intent are non-null; otherwise registerLogin runs.
        binding.verifyCode.setOnTextChangeListener { s, isFollow ->
            if (isFollow){
                if (vm.thirdLoginType.value != null && vm.openId.value != null){
                    vm.bindPhone()
                }else{
                    vm.registerLogin()
                }
            }
        }
        vm.info.observe(this) {
            // The isFinishing check stops a later emission from forwarding again once finish has
            // been called.
            if (it != null && !isFinishing) {
                forwardFillProfile(it)
                finish()
            }
        }
        vm.waitSecond.observe(this) {
            // A positive value such as 42 is formatted into the countdown text; 0 or less shows
            // the resend label.
            if (it > 0) {
                binding.sendCodeBtn.text = getString(R.string.get_code_for, it)
                binding.sendCodeBtn.background = resources.getDrawable(R.drawable.rectangle_ff4f8b_r27)
            } else {
                binding.sendCodeBtn.setText(R.string.resend_message)
                binding.sendCodeBtn.background = resources.getDrawable(R.drawable.rectangle_ff4f8b_r27)
            }
        }
        vm.isConfirm.observe(this){
            if (it){
                binding.sendCodeBtn.background = resources.getDrawable(R.drawable.rectangle_ff4f8b_r27)
            }else{
                binding.sendCodeBtn.background = resources.getDrawable(R.drawable.rectangle_ff4f8b_r27)
            }
        }
        // Either extra may be absent, giving null, which sends a completed code to registerLogin.
        vm.thirdLoginType.value = intent.getStringExtra("THIRD_TYPE_KEY")
        vm.openId.value = intent.getStringExtra("OPEN_ID_KEY")
        super.onCreate(savedInstanceState)
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    companion object {
        const val KEY_PHONE = "KEY_PHONE"
        const val WAIT_FOR = 60
    }
}
