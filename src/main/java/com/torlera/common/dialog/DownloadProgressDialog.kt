/*
 * Bottom dialog that downloads an APK from url into the cache directory as update.apk and shows
 * its progress. onViewCreated starts the download, and each progress callback updates the percent
 * text, bar and button label through updateProgress. On success the file gets a FileProvider URI,
 * goes to DownloadUtils.openApk, and the dialog closes. The button installs once progress reaches
 * 100 and otherwise only dismisses, and onDestroy cancels the download.
 */
package com.torlera.common.dialog

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.FileProvider

import com.torlera.common.CommonAppConfig
import com.torlera.common.R
import com.torlera.common.databinding.DialogDownloadProgressBinding
import com.torlera.common.http.FileDownloadCallback
import com.torlera.common.utils.DownloadUtil
import com.torlera.common.utils.DownloadUtils
import com.torlera.common.utils.ScreenDimenUtil
import com.torlera.common.utils.ToastUtil

import java.io.File

import kotlin.math.roundToInt

class DownloadProgressDialog(val url: String?) : AbsDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_download_progress
    }

    override fun getDialogStyle(): Int {
        return R.style.dialog
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun setWindowAttributes(window: Window?) {
        window!!.setWindowAnimations(R.style.bottomToTopAnim)
        val params = window.attributes
        val size = ScreenDimenUtil.getInstance().screenWidth
        // Width is 95% of the screen width and height is 1.1 times that: a 1080 px screen gives
        // 1026 by 1128.
        params.width = (size * 0.95).toInt()
        params.height = (params.width.toFloat() * 1.1).toInt()
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    lateinit var  binding: DialogDownloadProgressBinding
    val fileName = "update.apk"
    /**
     * Built from url when the dialog is constructed, so each instance serves one URL; onDestroy
     * cancels it.
     */
    val util = DownloadUtil(url)
    /**
     * Last value passed to updateProgress, negative failure values included; the button compares
     * it with 100.
     */
    private var mProgress = 0
    var downloadedUri :Uri? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDownloadProgressBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here rather than earlier because updateProgress needs binding.
        this.startDownload()
    }

    private fun startDownload() {
        // Resets the display to 0% before any callback arrives.
        updateProgress(DownloadEvent(0))
        binding.versionTxt.setText("V "+ CommonAppConfig.getInstance().getConfig().getVersion())
        binding.btnApply.setOnClickListener {
            // Below 100 the button acts as cancel and only closes the dialog, and onDestroy then
            // cancels the download.
            if (mProgress >= 100) {
                DownloadUtils.openApk(mContext,downloadedUri!!)
            }
            dismissAllowingStateLoss()
        }
        // Any exception thrown while starting the download is swallowed, leaving the dialog at 0%.
        runCatching {
            download()
        }
    }

    fun download() {
       // A null or blank url leaves the dialog at 0% with no download running.
       if (url.isNullOrBlank()) {
           return
       }
        util.download(mContext.cacheDir,fileName, url,object :FileDownloadCallback(){
            override fun onProgress(progress: Float) {
                super.onProgress(progress)
                // The value is scaled by 100 and rounded, so 0.456 shows as 46%.
                updateProgress(DownloadEvent((progress * 100).roundToInt()))
            }

            override fun onSuccess(file: File?) {
                file ?: return
                // The authority must match a provider declared in the app manifest, or
                // getUriForFile throws.
                downloadedUri =  FileProvider.getUriForFile(
                    mContext,
                    "com.torlera.jiayuanmiai.fileprovider",
                    file)
                // On success the installer opens at once, so the button is not needed in that
                // case.
                DownloadUtils.openApk(mContext,downloadedUri!!)
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            // Errors from cancel are ignored so teardown still completes.
            util.cancel()
        }
    }

    fun updateProgress(event: DownloadEvent) {
        mProgress = event.progress
        // A negative value shows the failure toast and leaves the previous text, bar and label
        // unchanged.
        if (mProgress < 0) {
            ToastUtil.show(R.string.download_failed)
            return
        }
        binding.percentTxt.setText(mProgress.toString()+"%")
        // The label reads install from 99, one point before the button actually installs at 100.
        if (mProgress >= 99) {
            binding.btnApply.setText(R.string.install)
        } else {
            binding.btnApply.setText(R.string.cancel) }
        // Passing true animates the bar to the new value.
        binding.progress.setProgress(mProgress,true)
    }
}
