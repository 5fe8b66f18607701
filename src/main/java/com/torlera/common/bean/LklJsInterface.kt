/*
 * Exposes methods that JavaScript in a WebView page can call through @JavascriptInterface. They
 * use the activity and dialog fields, so set these before the page calls in. jumpAlipay opens a
 * URL in a browsable handler. jumpWxApplet launches a WeChat mini program using the wx_appid
 * meta-data value. closeWindow dismisses the dialog.
 */
package com.torlera.common.bean

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface

import androidx.fragment.app.DialogFragment

import com.torlera.common.CommonAppConfig
import com.torlera.common.R
import com.torlera.common.utils.LogUtil
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * @describe  H5页面传来的接口回调
 */
class LklJsInterface {
    /**
     * Host used to start intents and create the WeChat API. While it is null, the startActivity
     * and finish calls are skipped.
     */
    var activity: Activity? = null
    /**
     * closeWindow does nothing while this is null.
     */
    var dialog: DialogFragment? = null

    @JavascriptInterface
    fun jumpBuy() {
        RouteUtil.forwardBuyDiamond(activity)
    }

    @JavascriptInterface
    fun jumpAlipay(url: String) {
        val ali = Intent()
        ali.action = Intent.ACTION_VIEW
        ali.addCategory(Intent.CATEGORY_BROWSABLE)
        val content_url = Uri.parse(url)
        ali.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ali.data = content_url
        // If no app can handle the URL, ActivityNotFoundException is caught and logged instead of
        // crashing the page. The URL is logged again afterwards either way.
        try {
            activity?.startActivity(ali)
        } catch (e: ActivityNotFoundException) {
            LogUtil.print(LogUtil.LOG_PAY, "jumpAlipay no handler: $url")
        }
        LogUtil.print(LogUtil.LOG_PAY,"jumpAlipay $url")
    }

    @JavascriptInterface
    fun jumpWxApplet(userName: String?, path: String?, universalLink: String?, programType: Int?){
        val wxAppid = CommonAppConfig.getMetaDataString("wx_appid")
        val api: IWXAPI = WXAPIFactory.createWXAPI(activity, wxAppid)
        LogUtil.print(LogUtil.LOG_PAY,"jumpWxApplet wxAppid: $wxAppid"+
                ", 小程序原始id: $userName"+
                ", 拉起小程序页面的可带参路径: $path"+
                " miniprogramType: "+( programType?:0))
        // If WeChat is not installed, only a toast is shown and the activity stays open.
        if (api.isWXAppInstalled) {
            val request = WXLaunchMiniProgram.Req()
            request.userName = userName // 填小程序原始id
            request.path = path
            // A null type falls back to 0, the same value the log line above prints.
            request.miniprogramType =programType ?: 0 // 可选打开 开发版，体验版和正式版
            api.sendReq(request)
            // The activity is finished right after the request is sent, without waiting for any
            // reply.
            activity?.finish()
        } else {
            ToastUtil.show(R.string.coin_wx_not_install)
        }

    }

    @JavascriptInterface
    fun closeWindow() {
        LogUtil.print(LogUtil.LOG_PAY,"closeWindow")
        dialog?.dismiss()
    }

    @JavascriptInterface
    fun toWxPay(orderJson: String) {
    }

}
