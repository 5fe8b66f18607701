package com.torlera.jiayuanmiai

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlera.common.CommonAppConfig
import com.torlera.common.CommonAppContext
import com.torlera.common.bean.ConfigBean
import com.torlera.common.dialog.MustReadPolicyDialog
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.SpUtil

/**
 * The app's start (MAIN/LAUNCHER, RouteUtil.forwardLauncher): the privacy policy until the user
 * agrees to it, then the SDKs, then the app config from the server, then the main screen when
 * logged in, else login.
 */
class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = getString(R.string.app_name)
            textSize = 28f
            gravity = Gravity.CENTER
        })
        val appConfig = CommonAppConfig.getInstance()
        if (appConfig.isPolicyAgreed) {
            start()
            return
        }
        MustReadPolicyDialog(CommonAppConfig.HOST + POLICY_PATH).apply {
            titleId = R.string.privacy_policy
            onAgree = {
                appConfig.isPolicyAgreed = true
                start()
            }
        }.safeShow(supportFragmentManager.beginTransaction())
    }

    private fun start() {
        CommonAppContext.getInstance().startInitSdk()
        SpUtil.getInstance().setFirstLaunch(false)
        CommonAppConfig.getInstance().getConfigForce(object : CommonCallback<ConfigBean>() {
            override fun callback(bean: ConfigBean?) {
                if (isFinishing) return
                RouteUtil.forward(this@LauncherActivity,
                    if (CommonAppConfig.getInstance().isLogin) RouteUtil.MAIN else RouteUtil.LOGIN)
                finish()
            }
        })
    }

    companion object {
        /** The privacy policy page on the app server. */
        const val POLICY_PATH = "/portal/page/index?id=73"
    }
}
