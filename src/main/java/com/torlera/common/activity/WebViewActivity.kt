/*
 * Builds its WebView in code inside the layout's container, loads the "url" extra once, lets back
 * step through the page history before leaving, and destroys the view when the activity goes. The
 * view exists only after main() has run, so the back and destroy paths check that it was set
 * before touching it.
 */
package com.torlera.common.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.torlera.common.CommonAppConfig
import com.torlera.common.R

/**
 * Shows an H5 page, extra "url"; pages of the app's own host get the login appended
 * (CommonAppConfig.getHtmlUrl). Links open in the same view.
 */
open class WebViewActivity : AbsActivity() {
    protected lateinit var mWebView: WebView

    companion object {
        /**
         * Always starts WebViewActivity itself, never a subclass; a null or empty url opens an
         * empty page because main() then loads nothing.
         */
        @JvmStatic
        fun forward(context: Context, url: String?) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun main() {
        super.main()
        findViewById<android.view.View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        mWebView = WebView(mContext)
        mWebView.webViewClient = WebViewClient()
        findViewById<FrameLayout>(R.id.web_container).addView(mWebView)
        val url = intent.getStringExtra("url")
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(CommonAppConfig.getHtmlUrl(url))
        }
    }

    override fun onBackPressed() {
        if (::mWebView.isInitialized && mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (::mWebView.isInitialized) {
            mWebView.destroy()
        }
        super.onDestroy()
    }
}
