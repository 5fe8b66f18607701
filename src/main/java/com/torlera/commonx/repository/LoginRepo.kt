package com.torlera.commonx.repository

import com.torlera.common.bean.appConfig
import com.torlera.common.http.HttpCallback
import com.torlera.common.http.HttpClient
import com.torlera.common.utils.SpUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.common.RegisterLoginInfo
import com.torlera.im.utils.ImMessageUtil

fun getLoginRepo(): LoginRepo = loginRepo

/**
 * Login and registration: one-key login, phone + SMS code, binding a phone to a third-party
 * account, the new user's profile and invite code.
 */
class LoginRepo {

    private fun req(service: String) = HttpClient.getInstance().post(service, service)

    /**
     * A login answer (code 0, info[0] a RegisterLoginInfo) is stored as the session: a new account
     * in memory only, until its profile is filled; otherwise on disk. Any other code toasts msg.
     */
    private fun loginCallback(onFail: (() -> Unit)? = null, onOk: (RegisterLoginInfo) -> Unit) =
        object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val result = if (code == 0 && !info.isNullOrEmpty()) {
                    runCatching { RegisterLoginInfo.fromJson(info[0]) }.getOrNull()
                } else null
                if (result == null) {
                    ToastUtil.show(msg)
                    onFail?.invoke()
                    return
                }
                SpUtil.getInstance().setStringValue("txImUserSign", result.userSign)
                if (result.register) {
                    appConfig.setLoginInfoMem(result.id, result.token, result.token)
                } else {
                    appConfig.setLoginInfo(result.id, result.token, true)
                }
                ImMessageUtil.getInstance().startLoginAfterSignIn()
                onOk(result)
            }

            override fun onError() {
                onFail?.invoke()
            }
        }

    fun onKeyLogin(token: String, onFail: () -> Unit, onOk: (RegisterLoginInfo) -> Unit) {
        req("Login.onKeyLogin").params("login_token", token).execute(loginCallback(onFail, onOk))
    }

    /**
     * Asks for an SMS code; onSent runs once the server sent it.
     */
    fun getCode(phone: String, onSent: () -> Unit) {
        req("Login.getCode").params("mobile", phone).execute(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (code == 0) onSent() else ToastUtil.show(msg)
            }
        })
    }

    fun registerLogin(phone: String, code: String, onOk: (RegisterLoginInfo) -> Unit) {
        req("Login.registerLogin").params("mobile", phone).params("code", code).execute(loginCallback(onOk = onOk))
    }

    fun bindPhone(phone: String, code: String, openId: String, thirdType: String, onOk: (RegisterLoginInfo) -> Unit) {
        req("Login.bindPhone").params("mobile", phone).params("code", code).params("openid", openId)
            .params("type", thirdType).execute(loginCallback(onOk = onOk))
    }

    fun submitInviteCode(code: String) {
        req("agent.submitInviteCode").params("code", code).execute(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                ToastUtil.show(msg)
            }
        })
    }
}
