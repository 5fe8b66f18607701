/*
 * Collects the profile a new user must fill in (nickname, birthday, sex code, optional invite
 * code) in LiveData fields bound to the layout, with click handlers that take a View so they can
 * reach the hosting activity. The invite dialog and date picker write into those fields, and
 * randomNickName fills the nickname from the login repository. saveInfo reads the fields, checks
 * them, sends them through updateUserInfo, and on a non-null reply records the login, posts a
 * LoginChangeEvent, opens MainActivity and finishes the activity.
 */
package com.torlera.commonx.activity

import android.app.DatePickerDialog
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torlera.common.bean.appConfig
import com.torlera.common.event.LoginChangeEvent
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.UpdateUserInfoBean
import com.torlera.commonx.common.forward
import com.torlera.commonx.fragment.InviteCodeDialog
import com.torlera.commonx.repository.getLoginRepo
import com.torlera.commonx.repository.getRandomName
import com.torlera.commonx.repository.updateUserInfo
import com.torlera.main.activity.MainActivity
import com.tencent.mm.opensdk.utils.Log
import org.greenrobot.eventbus.EventBus

class FillProfileViewModel : CommonModel() {
    val nickname = MutableLiveData<String>()
    val birthday = MutableLiveData<String>()
    /**
     * Starts at 2, so a profile saved without touching the sex choice still sends 2.
     */
    val sexCode = MutableLiveData<Int>().apply { value = 2 }
    val inviteCode = MutableLiveData<String>()
    /**
     * Kept so later taps reuse one dialog instead of building a new one each time.
     */
    private var mInviteDialog: InviteCodeDialog? = null

    /**
     * Expects the view's context to be a FillProfileActivity, because the dialog needs its
     * supportFragmentManager.
     */
    fun enterInviteCode(view: View) {
        val act = view.context as FillProfileActivity
        // The current invite code is handed to the constructor only when the dialog is first
        // built; a reused dialog keeps whatever it was built with.
        val dlg = mInviteDialog ?: InviteCodeDialog(inviteCode.value)
        mInviteDialog = dlg;
        // Set again on every call; a submitted code replaces inviteCode and the kept dialog is
        // dismissed.
        dlg.onSubmitCode = {
            inviteCode.value = it
            mInviteDialog?.dismiss()
        }
        dlg.show(act.supportFragmentManager, "invite_code")

    }

    fun pickBirthday(view: View) {
        // The picker opens on 1 January 2000, because month 0 is January in DatePickerDialog.
        val y = 2000
        val m = 0
        val d = 1

        // The month comes zero-based, hence the +1; picking 5 March 2001 gives 2001, 2, 5, which
        // is stored as "2001-03-05".
        val dateListener = DatePickerDialog.OnDateSetListener { view, i, i1, i2 ->
            birthday.value = "$i-${(i1 + 1).toString().padStart(2, '0')}-${i2.toString().padStart(2, '0')}"
        }

        val datePickerDialog = DatePickerDialog(view.context, dateListener, y, m, d)
        datePickerDialog.show()
    }

    fun randomNickName(v: View) {
        collect(getLoginRepo().getRandomName()) {
            Log.d("NICKNAME", it?.nickname.toString())
            // A null reply or a null nickname leaves the current nickname unchanged.
            it ?: return@collect
            nickname.value = it.nickname ?: return@collect
        }
    }

    fun saveInfo(view: View) {
        val nickname = nickname.value
        val birthday = birthday.value
        // Checks run in this order, each showing a toast and stopping at the first failure: name
        // empty, name too long, birthday missing.
        if (nickname.isNullOrBlank()) {
            ToastUtil.show(R.string.edit_profile_name_empty)
            return
        }
        // Names of more than 8 characters are rejected, so "abcdefgh" passes and "abcdefghi"
        // fails.
        if ((nickname?.length ?: -1) > 8) {
            ToastUtil.show(R.string.edit_profile_length_font)
            return
        }
        if (birthday.isNullOrBlank()) {
            ToastUtil.show(R.string.need_edit_birthday)
            return
        }
        val code = this.inviteCode.value
        val s = this.sexCode.value
        val data = UpdateUserInfoBean(code, s, nickname!!, birthday)
        // A null reply stops here, leaving the user on this screen.
        collect(getLoginRepo().updateUserInfo(data)) {
            it ?: return@collect
            // The cast throws if the view's context is not a CommonActivity; the finishing check
            // skips navigation when the screen is already closing.
            val act = view.context as CommonActivity<*>
            if (act.isFinishing) return@collect
            appConfig.isUsedOpenInstall = true
            android.util.Log.d("Login", act::class.java.name)
            // Stores the uid, token and teenager flag that appConfig already holds, before the
            // event and the navigation.
            appConfig.setLoginInfo(appConfig.uid, appConfig.token, appConfig.isTeenagerType)
            EventBus.getDefault().post(LoginChangeEvent(true, false))
            act.forward(MainActivity::class.java)
            act.finish()
        }
    }
}
