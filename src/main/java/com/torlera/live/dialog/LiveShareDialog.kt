/*
 * Shows a bottom popup with three ways to pass on a link: a WeChat chat share, a WeChat timeline
 * share, or a clipboard copy. Callers must set link before the user taps, since each handler reads
 * it at click time, and every action then closes the popup.
 */
package com.torlera.live.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import com.lxj.xpopup.core.BottomPopupView
import com.torlera.common.utils.ToastUtil
import com.torlera.live.R
import com.torlera.live.databinding.DialogLiveShareBinding
import com.torlera.share.ShareUtil

class LiveShareDialog(private val context: Activity): BottomPopupView(context) {

    private var qrUrl: String = ""

    override fun getImplLayoutId() = R.layout.dialog_live_share

    /**
     * Read when a button is tapped rather than in onCreate, so setting it any time before the tap
     * still takes effect.
     */
    var link: String = ""

    override fun onCreate() {
        super.onCreate()
        val viewBinding = DialogLiveShareBinding.bind(popupImplView)
        viewBinding.tvWechat.setOnClickListener {
            // The launcher icon is decoded again on each tap and used as the share thumbnail.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_new)

            ShareUtil.shareToWeChat(
                "佳缘觅爱",
                "来佳缘觅爱！",
                link,
                bitmap,
                ShareUtil.WechatScene.SESSION
            )
            dismiss()
        }

        viewBinding.tvWechatCircle.setOnClickListener {
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_new)
            ShareUtil.shareToWeChat(
                "佳缘觅爱",
                "佳缘觅爱",
                link,
                bitmap,
                ShareUtil.WechatScene.TIMELINE
            )
            dismiss()
        }

        viewBinding.tvCopy.setOnClickListener {
            copyLink(link)
            dismiss()
        }
    }

    /**
     * Puts the link on the primary clip as plain text, replacing the previous clip, then confirms
     * with a toast.
     */
    private fun copyLink(link: String) {
        val clipboardManager: ClipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData: ClipData = ClipData.newPlainText("text", link)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtil.show(R.string.copy_success)
    }

}
