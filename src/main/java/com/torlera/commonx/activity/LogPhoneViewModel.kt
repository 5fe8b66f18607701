/*
 * Holds the phone-login screen state: the typed number, the third-party type key and the time of
 * the last code request. onClickGetCode checks three things in order: the number is not empty, the
 * policy is agreed, and at least 60 seconds have passed since the last send. Only then does it ask
 * LoginRepo for a code. The success callback stores the send time, which the activity watches so
 * it can move on.
 */
package com.torlera.commonx.activity

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.repository.LoginRepo
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LogPhoneViewModel : CommonModel() {
    var thirdTypeKey: MutableLiveData<String> = MutableLiveData()
    val phoneNum = MutableLiveData<String>()
    /**
     * null means no code has been sent yet. It is also what the activity's observer ignores.
     */
    val lastSendTime = MutableLiveData<Long?>().apply { value = null }

    private val loginRepo = LoginRepo()

    fun onClearText(view: View) {
        Log.e("DEBUG", "clear phone number")
        phoneNum.value = ""
    }

    fun onClickGetCode(view: View) {
        if (phoneNum.value.isNullOrEmpty()) {
            ToastUtil.show(R.string.need_phone)
        } else {
            // Without agreement, the policy dialog is shown instead. This relies on the view's
            // context being a LogPhoneActivity.
            if (policyAgreed.value == true) {
                val ts = System.currentTimeMillis()
                // A missing time counts as 0, so the first request always passes the 60-second
                // check.
                val ls = lastSendTime.value ?: 0L
                // A new code may be requested only once per minute
                if (ts - ls > 60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds) {
                    // The check above already confirmed the number is non-empty, so the !! does
                    // not throw here.
                    loginRepo.getCode(phoneNum.value!!) {
                        lastSendTime.value = System.currentTimeMillis()
                    }
                } else {
                    ToastUtil.show(R.string.te_avatar_action_fail)
                }
            } else {
                (view.context as LogPhoneActivity).policyDialog?.show((view.context as LogPhoneActivity).supportFragmentManager, "policy")
            }
        }
    }
}
