/*
 * Shows a login-method dialog and carries the choice through to a signed-in session. Picking phone
 * opens LogPhoneActivity. Picking WeChat runs MobLoginUtil authorisation and then
 * CommonHttpUtil.loginByThird. The server's result code then decides between storing credentials
 * and routing on, showing a ban dialog, restarting phone login, or showing a toast. The
 * banDialogShown flag links onLoginSuccess to the request's onFinish, so the activity stays open
 * while the ban dialog is up.
 */
package com.torlera.commonx.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.RichUserBean
import com.torlera.common.event.LoginChangeEvent
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpObjCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.mob.LoginData
import com.torlera.common.mob.MobBean
import com.torlera.common.mob.MobCallback
import com.torlera.common.mob.MobLoginUtil
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.SpUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.common.forwardBindPhone
import com.torlera.commonx.fragment.LoginMethodDialog
import com.torlera.commonx.fragment.LoginMethodListener
import com.torlera.im.utils.ImMessageUtil
import com.torlera.main.dialog.LoginForbiddenDialogFragment
import com.torlera.main.http.MainHttpUtil

import org.greenrobot.eventbus.EventBus

class LoginMethodActivity : CommonActivity<CommonModel>(), LoginMethodListener {
    companion object {
        const val THIRD_TYPE_WX = "wx"
        const val THIRD_TYPE_DY = "dy"
        const val THIRD_TYPE_KEY = "THIRD_TYPE_KEY"
        const val OPEN_ID_KEY = "OPEN_ID_KEY"
    }

    /**
     * Assigned in onCreate; any click or request callback that reaches it earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: LoginMethodDialog

    /**
     * Set only when the server answers 1002 with a body; onFinish reads it to keep the activity,
     * and so the forbidden dialog, alive.
     */
    private var banDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_method)
        // Click results come back through onClickItem to onClickLoginItem, so the listener is set
        // before the dialog is shown.
        dialog = LoginMethodDialog().also {
            it.onClickItem = this
            it.show(
                supportFragmentManager, "lgm"
            )
        }
    }

    // 处理登录方式的点击：手机号、微信或关闭
    override fun onClickLoginItem(int: Int?) {
        // Any other id, including null, is treated as closing the screen.
        if (int == R.id.log_phone) {
            //验证码登录
            RouteUtil.forward(this, LogPhoneActivity::class.java.name)
            dialog.dismiss()
            finish()
        } else {
            // On this path the method dialog stays open; it is dismissed only in loginBuyThird's
            // onFinish.
            if (int == R.id.log_wechat) {
                val bean = MobBean()
                bean.type = THIRD_TYPE_WX
                onThirdLogin(bean)
            } else {
                // A result code of 0 is the value of Activity.RESULT_CANCELED.
                setResult(0)
                dialog.dismiss()
                finish()
            }
        }
    }

    /**
     * 第三方登录
     */
    fun onThirdLogin(bean: MobBean) {
        val mobCallback = MobLoginUtil()
        // The authorisation progress dialog is shown before execute and dismissed in onFinish,
        // whatever the outcome.
        var loginDialog: Dialog? = DialogUitl.loginAuthDialog(this)
        loginDialog!!.show()
        mobCallback.execute(bean.type, object : MobCallback {
            override fun onSuccess(data: Any) {
                // The cast expects LoginData; any other payload type would throw
                // ClassCastException.
                loginBuyThird(data as LoginData)
            }

            override fun onError() {
                // Error or cancel closes the screen without any server login.
                finish()
            }

            override fun onCancel() {
                finish()
            }

            override fun onFinish() {
                if (loginDialog != null) {
                    loginDialog!!.dismiss()
                }
            }
        })
    }


    private fun loginBuyThird(data: LoginData) {
        // The success body is wrapped in a one-element array to match onLoginSuccess's signature.
        CommonHttpUtil.loginByThird(data.openID, data.accessToken, data.nickName, data.avatar, data.type, object : HttpObjCallback() {
            override fun onSuccess(code: Int, msg: String, info: String) {
                this@LoginMethodActivity.onLoginSuccess(code, msg, arrayOf(info))
            }

            override fun onError() {
                super.onError()
            }

            // Once the request finishes, the method dialog is dismissed and the activity closed,
            // unless the ban dialog is being shown.
            override fun onFinish() {
                super.onFinish()
                dialog.dismiss()
                if (!banDialogShown) {
                    this@LoginMethodActivity.finish()
                }
            }

            override fun onNeedBindPhone() {
                super.onNeedBindPhone()
                // The bind-phone screen is opened with the WeChat type and the openID just used.
                forwardBindPhone(THIRD_TYPE_WX, data.openID)
            }
        })
    }


    private fun onLoginSuccess(code: Int, msg: String?, info: Array<String>) {
        // For 10012, LogPhoneActivity is started in a fresh task and this screen is closed.
        if (code == 10012) {
            val nextIntent = Intent().also {
                it.setClassName(
                    "com.torlera.jiayuanmiai",
                    "com.torlera.commonx.activity.LogPhoneActivity"
                )
                // NEW_TASK with CLEAR_TASK clears the existing task, so Back cannot return to this
                // screen.
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(nextIntent)
            this@LoginMethodActivity.finish()
        } else if (code == 0) {
            // With an empty info array nothing is stored or routed; the activity is then closed by
            // onFinish.
            if (info.size > 0) {
                val obj = JSONUtil.parseObject(info[0])
                val uid = JSONUtil.getStringOrNull(obj, "id")
                val token = JSONUtil.getStringOrNull(obj, "token")
                // Only an isreg value of exactly 1 marks a new user; a missing field gives null
                // and counts as an existing user.
                val isNewUser = JSONUtil.getIntOrNull(obj, "isreg") == 1
                SpUtil.getInstance().setStringValue(
                    "txImUserSign",
                    JSONUtil.getStringOrNull(obj, "usersign")
                )
                Log.d(javaClass.name, "Login by wechat")
                // Credentials are saved first, then IM login is started and base info is
                // requested, in that order.
                CommonAppConfig.getInstance().setLoginInfo(uid, token, true)
                ImMessageUtil.getInstance().startLoginAfterSignIn()

                // This request is asynchronous; its callback posts LoginChangeEvent and calls
                // finish again, possibly after the routing below.
                getBaseUserInfo()
                if (isNewUser) {
                    val nextIntent = Intent().also {
                        it.setClassName(
                            "com.torlera.jiayuanmiai",
                            "com.torlera.commonx.activity.LogPhoneActivity"
                        )
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(nextIntent)
                    this@LoginMethodActivity.finish()
                } else {
                    RouteUtil.forward(this@LoginMethodActivity, "com.torlera.main.activity.MainActivity")
                    this@LoginMethodActivity.finish()
                }

            }
        } else if (code == 1002) {
            // For 1002, ban_reason is passed as "tip" and ban_tip as "uid". The flag is set before
            // show so the pending onFinish leaves the activity open.
            if (info.size > 0) {
                val fm = LoginForbiddenDialogFragment()
                val data = JSONUtil.parseObject(info[0])
                val bundle = Bundle().also {
                    it.putString("tip", JSONUtil.getStringOrNull(data, "ban_reason"))
                    it.putString("uid", JSONUtil.getStringOrNull(data, "ban_tip"))
                }
                fm.arguments = bundle
                banDialogShown = true
                fm.show(this@LoginMethodActivity.supportFragmentManager, "LoginForbiddenDialogFragment")
            }
        } else {
            // Any other code shows the server's message as a toast.
            ToastUtil.show(msg)
        }
    }

    private fun getBaseUserInfo() {
        MainHttpUtil.getBaseInfo(object : CommonCallback<RichUserBean?>() {
            // Runs whether or not bean is null, so the login event is always broadcast once the
            // callback fires.
            override fun callback(bean: RichUserBean?) {
                EventBus.getDefault().post(LoginChangeEvent(true, false))
                this@LoginMethodActivity.finish()
            }
        })
    }

}
