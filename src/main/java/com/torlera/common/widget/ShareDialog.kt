/*
 * An XPopup bottom popup with buttons for chat share, timeline share, link copy and share as
 * image. onCreate binds the layout, sets the click handlers and requests the QR payload, which
 * fills qrUrl and link from its "code" and "href" fields. The handlers read these fields when
 * tapped, so a tap before the reply arrives uses the empty defaults.
 */
package com.torlera.common.widget

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.torlera.common.R
import com.torlera.common.databinding.DialogShareBinding
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.share.ShareUtil

class ShareDialog(private val context: Activity) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogShareBinding.bind(popupImplView)
        binding.tvWechat.setOnClickListener {
            // The launcher icon is decoded on each tap and used as the share thumbnail. The two
            // share buttons differ only in their text and in the SESSION or TIMELINE scene.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_new)
            ShareUtil.shareToWeChat(
                "星光交友", "来星光交友！", link, bitmap,
                ShareUtil.WechatScene.SESSION
            )
            dismiss()
        }
        binding.tvWechatCircle.setOnClickListener {
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_new)
            ShareUtil.shareToWeChat(
                "星光交友", "星光交友", link, bitmap,
                ShareUtil.WechatScene.TIMELINE
            )
            dismiss()
        }
        binding.tvCopy.setOnClickListener {
            copyLink(link)
            dismiss()
        }
        binding.tvImage.setOnClickListener {
            // The popup is dismissed first, then a ShareImageDialog is built with the current
            // qrUrl and link and shown through a new XPopup builder.
            dismiss()
            val mCustomPopup = ShareImageDialog(activity, qrUrl, link)
            XPopup.Builder(activity)
                .asCustom(mCustomPopup)
                .show()
        }
        CommonHttpUtil.getQrCode(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                // A non-zero code or an empty info array leaves both fields as they were.
                if (code != 0 || info.isEmpty()) {
                    return
                }
                val code = info[0]
                val jsonObject = JSONUtil.parseObject(code)
                qrUrl = JSONUtil.getStringOrNull(jsonObject, "code")
                link = JSONUtil.getStringOrNull(jsonObject, "href")
            }
        })
    }
    private var qrUrl: String = ""
    private var link: String = ""

    private fun copyLink(link: String) {
        val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", link))
        ToastUtil.show(R.string.copy_success)
    }
}
