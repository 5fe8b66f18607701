/*
 * Application class that wires app-wide services: onCreate registers the friend-application
 * presenter and prepares push, disk face-beauty data and the beauty module, while startInitSdk
 * brings up toasts at once and then the remaining SDKs. Those SDKs start in initSdk, on the
 * calling thread at first launch and on a background coroutine otherwise, so on later launches
 * code running right after startup cannot count on IM, crash reporting or pay being ready.
 */
package com.torlera.jiayuanmiai

import android.content.Context
import android.util.Log

import com.faceunity.nama.data.disksource.facebeauty.FUDiskFaceBeautyUtils
import com.fuiou.pay.sdk.FUPaySDK
import com.hjq.toast.ToastUtils
import com.mob.MobSDK
import com.torlera.beauty.fu.FUUtil
import com.torlera.common.CommonAppConfig
import com.torlera.common.CommonAppContext
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.AppToastStyle
import com.torlera.common.utils.FriendApplyHelper
import com.torlera.common.utils.L
import com.torlera.common.utils.SpUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.CommonXConfig
import com.torlera.im.tpns.TpnsUtil
import com.torlera.im.utils.ImMessageUtil
import com.torlera.live.dialog.FriendApplyDialog
import com.torlera.live.http.LiveHttpUtil
import com.tencent.bugly.idasc.crashreport.CrashReport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppContext : CommonAppContext() {
    var hasInit: Boolean = false

    val beautyId: String = "YOUR_BEAUTY_ID"

    companion object {
        /**
         * Shared by initSdk; sets up JVerification, then hands the app name and the round launcher
         * icon to the common config.
         */
        fun initBaseSDK(context: Context) {
            CommonXConfig.initJVerification(context)

            CommonAppConfig.getInstance().init(
                context.resources.getString(R.string.app_name),
                R.mipmap.ic_launcher_round
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The presenter receives an activity and the requesting uid; the dialog's pay choice is
        // sent to sendFriendGift with that uid, and only a successful reply shows the server
        // message.
        FriendApplyHelper.setPresenter { activity, requestUid ->
            FriendApplyDialog.show(activity) { isPay ->
                LiveHttpUtil.sendFriendGift(
                    requestUid,
                    isPay,
                    object : HttpCallback() {
                        override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                            ToastUtil.show(msg)
                        }
                    })
            }
        }
        TpnsUtil.prepare()
        FUDiskFaceBeautyUtils.init(this)
        CommonAppContext.getInstance()
        // initBeauty runs FUUtil.setupOnline before the base setup, and FUUtil.init runs after
        // both.
        initBeauty()
        FUUtil.init()
    }

    private fun initSDKSync() {
        initToast()
    }

    private fun initSdk() {
        // Any exception stops the remaining steps, including the second initToast and the log
        // switch, and is only logged at debug level.
        try {
            val context = CommonAppContext.getInstance()

            initBaseSDK(context)

            CrashReport.initCrashReport(
                context,
                CommonAppConfig.getMetaDataString("BUGLY_APPID"),
                false
            )
            // mob 初始化
            MobSDK.init(context)
            MobSDK.submitPolicyGrantResult(true)
            // 初始化IM
            ImMessageUtil.getInstance().init()

            //初始化支付SDK
            val wxAppId = CommonAppConfig.getMetaDataString("wx_appid")
            FUPaySDK.initWXApi(wxAppId)

            initToast()
            L.setDeBug(false)
        } catch (e: Exception) {
            Log.d("APP", e.toString())
        }

    }

    /**
     * 初始化 吐司
     */
    private fun initToast() {
        ToastUtils.init(this, AppToastStyle())
        ToastUtils.setDebugMode(false)
        ToastUtils.setInterceptor {
            // Returns true while the app is not in the foreground, so toasts raised from the
            // background are intercepted.
            !CommonAppContext.getInstance().isFront
        }
        ToastUtil.applyGlobalStyle()
    }

    override fun initBeauty() {
        //初始化美颜模块
        FUUtil.setupOnline(this)
        super.initBeauty()
    }

    override fun startInitSdk() {
        initSDKSync()

        if (SpUtil.getInstance().firstLaunch) {
            initSdk()
        } else {
            // The scope is not kept, so this job cannot be cancelled from here and may finish
            // after startInitSdk returns.
            CoroutineScope(Dispatchers.Default).launch {
                initSdk()
            }
        }
    }
}
