/*
 * Extends WebViewActivity with a JavaScript bridge and its own WebView settings profile. forward
 * starts the screen with the page address in the "url" extra, and main runs the superclass setup
 * first, then links the bridge to this activity and registers it under the name "LKLWebObject"
 * before adjusting the settings.
 */
package com.torlera.common.activity

import android.content.Context
import android.content.Intent
import com.torlera.common.bean.LklJsInterface

class WebViewActivity2 : WebViewActivity() {

    private var lklJsInterface = LklJsInterface()

    companion object {
        fun forward(context: Context, url: String?) {
            val intent = Intent(context, WebViewActivity2::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun main() {
        super.main()
        // The bridge gets its activity reference before it is exposed to the page, so calls from
        // page scripts can reach this screen.
        lklJsInterface.activity = this
        mWebView.addJavascriptInterface(lklJsInterface, "LKLWebObject")
        val settings = mWebView!!.settings

        settings.javaScriptEnabled = true//允许js代码执行
        settings.useWideViewPort = true  //使用广阔viewport
        settings.loadWithOverviewMode = true  //内容显示模式:调整到适合webview大小
        settings.blockNetworkImage = false  //不阻塞图片加载
        settings.blockNetworkLoads = false
        settings.domStorageEnabled = true

        settings.builtInZoomControls = true //设置缩放按钮
        settings.displayZoomControls = false
        settings.setGeolocationEnabled(true)
        settings.setSupportZoom(true)
        settings.allowFileAccess = true
        // Local file access stays on, while pages loaded from file URLs are denied access to other
        // files and to cross-origin content.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.javaScriptCanOpenWindowsAutomatically = true
    }
}
