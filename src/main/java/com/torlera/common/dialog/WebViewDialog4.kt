/*
 * Shows a web page in a dialog that spans the full screen width and 70% of its height, anchored to
 * the bottom. The page address comes from the "url" argument after CommonAppConfig.getHtmlUrl, or
 * is set directly by forward. onActivityCreated builds a WebView, sets its clients, settings and
 * the LklJsInterface bridge, adds it to the rootView layout and loads the page. Links to the same
 * host open inside the WebView; links to other hosts go out through an ACTION_VIEW intent. After a
 * pause, the page is reloaded on resume, and onDestroy detaches and destroys the WebView.
 */
package com.torlera.common.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.torlera.common.CommonAppConfig
import com.torlera.common.R
import com.torlera.common.bean.LklJsInterface
import com.torlera.common.utils.L
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.common.utils.ToastUtil
import kotlin.math.roundToInt

class WebViewDialog4 : AbsDialogFragment() {

    private var mWebView: WebView? = null
    private var mUrl: String? = null
    /**
     * Set on the first onPause and never cleared, so every resume after that reloads mUrl from the
     * start.
     */
    private var isOnPause = false
    /**
     * Bridge object exposed to page scripts; it is given references to this dialog and its
     * activity.
     */
    private var lklJsInterface: LklJsInterface? = null

    override fun getLayoutId(): Int = R.layout.dialog_webview_4

    override fun getDialogStyle(): Int = R.style.dark_dialog_1

    override fun setWindowAttributes(window: Window) {
        // 设置动画效果
        window.setWindowAnimations(R.style.leftToRightAnim)

        val params = window.attributes
        params.width = ScreenDimenUtil.getInstance().screenWidth
        // Height is 70% of the screen, rounded; e.g. a 1920 px screen gives 1344 px, placed at the
        // bottom by the gravity below.
        params.height = (ScreenDimenUtil.getInstance().screenHeight * 0.7f).roundToInt()
        window.setAttributes(params)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun canCancel(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val bundle = arguments
        // forward sets mUrl without setting arguments; in that case this block is skipped and the
        // URL is loaded as given, without passing through getHtmlUrl.
        if (bundle != null) {
            mUrl = bundle.getString("url")
            Log.e("WebViewDialog4", "原始URL: ${mUrl}")
            mUrl = CommonAppConfig.getHtmlUrl(mUrl)
            Log.e("WebViewDialog4", "处理后的URL: ${mUrl}")
        }

        val progress = findViewById(R.id.progressbar) as ProgressBar
        lklJsInterface = LklJsInterface()
        lklJsInterface?.dialog = this
        lklJsInterface?.activity = requireActivity()
        // The WebView is created in code and added to rootView later, which is the parent that
        // onDestroy removes it from.
        mWebView = WebView(mContext)

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mWebView!!.layoutParams = params

        mWebView!!.webViewClient = object : android.webkit.WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                L.e("H5-------->$url")
                // Only the opened page's own site stays here, with the JS bridge and file access;
                // any other link goes to the system browser or the app that handles it.
                if (Uri.parse(url).host == Uri.parse(mUrl).host) {
                    view.loadUrl(url)
                } else {
                    try {
                        mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        ToastUtil.show(e.message)
                    }
                }
                // Returning true means the WebView never follows a link on its own; same-host
                // pages load only through the loadUrl call above.
                return true
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // 不支持的协议时交给外部应用打开
                if (error != null) {
                    // -10 is WebViewClient.ERROR_UNSUPPORTED_SCHEME. The intent is built from
                    // mUrl, not from the failing request, and the dialog is dismissed whether or
                    // not an app could handle it.
                    if (error.errorCode == -10) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mUrl))
                            mContext.startActivity(intent)
                        } catch (e: Exception) {
                            ToastUtil.show(e.message)
                        } finally {
                            dismiss()
                        }
                    }
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
            }
        }

        mWebView!!.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 70 or above the bar is hidden and never shown again; below 70 it shows the
                // value. For example, 45 sets the bar to 45, then 80 hides it, and any later value
                // below 70 only updates the hidden bar.
                if (newProgress >= 70) {
                    if (progress.visibility == View.VISIBLE) {
                        progress.visibility = View.GONE
                    }
                } else {
                    progress.progress = newProgress
                }
            }
        }

        val settings = mWebView!!.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.blockNetworkImage = false
        settings.blockNetworkLoads = false
        settings.domStorageEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.setGeolocationEnabled(true)
        settings.setSupportZoom(true)
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.javaScriptCanOpenWindowsAutomatically = true

        // 反射设置禁止文件URL通用访问
        try {
            // Calls the same setter again, looked up by name with a primitive boolean argument;
            // any lookup or invoke failure is printed and ignored.
            val clazz = mWebView!!.settings.javaClass
            val method = clazz.getMethod(
                "setAllowUniversalAccessFromFileURLs",
                Boolean::class.javaPrimitiveType
            )
            if (method != null) {
                method.invoke(mWebView!!.settings, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // HTTP和HTTPS混合内容使用兼容模式
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // 添加JavaScript接口
        if (mWebView != null) {
            // Page scripts reach the bridge under the name LKLWebObject; it is added before
            // loadUrl so the first page can already use it.
            mWebView!!.addJavascriptInterface(lklJsInterface!!, "LKLWebObject")
        }
        val rootLayout = findViewById(R.id.rootView) as LinearLayout
        rootLayout.addView(mWebView)

        if (!TextUtils.isEmpty(mUrl)) {
            Log.e("WebViewDialog4", "开始加载WebView URL: ${mUrl}")
            mWebView!!.loadUrl(mUrl!!)
        } else {
            Log.e("WebViewDialog4", "URL为空，无法加载")
        }
    }

    override fun onResume() {
        super.onResume()
        if (isOnPause) {
            if (!TextUtils.isEmpty(mUrl)) {
                if (mWebView != null) {
                    mWebView!!.loadUrl(mUrl!!)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isOnPause = true
    }
    override fun onDestroy() {
        if (mWebView != null) {
            // The view is detached from its parent before destroy, and the field is cleared so
            // that onResume skips the reload afterwards.
            val parent = mWebView!!.parent as ViewGroup
            parent.removeView(mWebView)
            mWebView!!.destroy()
            mWebView = null
        }
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun forward(activity: FragmentActivity, url: String?) {
            val dialog = WebViewDialog4()
            dialog.mUrl = url
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state; every dialog is added under the same tag, web_dialog.
            activity.supportFragmentManager
                .beginTransaction()
                .add(
                    dialog,
                    "web_dialog"
                )
                .commitAllowingStateLoss()
        }
    }
}
