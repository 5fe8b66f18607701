/*
 * Holds the state of a phone verification-code screen: the phone and code inputs, a resend
 * countdown and the login result, with requests sent through the login repository. registerLogin
 * and bindPhone publish their result to info and clear isConfirm in their callbacks. The resend
 * timer starts during construction.
 */
package com.torlera.commonx.activity

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlera.commonx.common.RegisterLoginInfo
import com.torlera.commonx.repository.getLoginRepo

class RegInputCodeVM : ViewModel() {

    val thirdLoginType = MutableLiveData<String>()
    val openId = MutableLiveData<String>()

    val phoneNum = MutableLiveData<String>("")
    val code = MutableLiveData<String>("")
    val info = MutableLiveData<RegisterLoginInfo>()

    val waitSecond = MutableLiveData(RegInputCodeActivity.WAIT_FOR)
    val isConfirm = MutableLiveData(false)

    /**
     * openId and thirdLoginType have no initial value, so both must be set before this call or the
     * non-null assertions throw.
     */
    fun bindPhone() {
        getLoginRepo().bindPhone(
            phoneNum.value!!,
            code.value!!,
            openId.value!!,
            thirdLoginType.value!!
        ) {
            info.value = it
            isConfirm.value = false
        }
    }

    fun registerLogin() {
        val phone = phoneNum.value!!
        val codeStr = code.value!!
        getLoginRepo().registerLogin(phone, codeStr) {
            info.value = it
            isConfirm.value = false
        }
        // isConfirm is set after the request is issued, and the callback clears it again.
        isConfirm.value = true
    }

    fun onClickGetCode(view: View) {
        // Clicks are ignored while the countdown still has seconds left.
        if (waitSecond.value!! > 0) {
            return
        }
        kotlin.runCatching {
            getLoginRepo().getCode(phoneNum.value!!) {

            }
        }
        startCountDown()
    }

    val countDownRetry: CountDownTimer = object : CountDownTimer(60000, 1000) {

        override fun onTick(millisUntilFinished: Long) {

            // Whole seconds are truncated, so 59500 ms left shows as 59.
            waitSecond.value = (millisUntilFinished / 1000).toInt()
        }

        override fun onFinish() {
            waitSecond.value = 0
        }
    }.start()

    // Runs after countDownRetry is initialized
    init {
        startCountDown()
    }

    fun startCountDown() {
        countDownRetry.start()
    }
}
