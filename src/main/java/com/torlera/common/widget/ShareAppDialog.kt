/*
 * A bottom sheet with buttons to share to two chat targets, copy a link or close. Each onStart
 * looks up the buttons, wires them to onClick and requests the QR payload, whose "code" and "href"
 * fields fill qrUrl and link. The share buttons pass shareFile's path to MobShareUtil and dismiss
 * once the share finishes, while copy needs a non-empty link. The two private helpers compose a QR
 * bitmap over a background drawable and write a bitmap to a PNG file.
 */
package com.torlera.common.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.common.R
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.HttpCallback
import com.torlera.common.mob.MobCallback
import com.torlera.common.mob.MobShareUtil
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.ToastUtil
import java.io.File
import java.io.FileOutputStream

class ShareAppDialog : BottomSheetDialogFragment(), View.OnClickListener {

    var shareWechatBtn: View? = null
    var shareFriendCircletBtn: View? = null
    var copyLinkBtn: View? = null
    var closeBtn: View? = null
    var shareFile: File? = null
    val mMobShareUtil = MobShareUtil()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frg_share_method, container, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // view is null if onCreateView gave no view; in that case no listener is set and only the
        // request runs.
        view?.let {
            copyLinkBtn = it.findViewById(R.id.method_copy)
            shareWechatBtn = it.findViewById(R.id.method_wechat)
            shareFriendCircletBtn = it.findViewById(R.id.method_wechat_circle)
            closeBtn = it.findViewById(R.id.close_btn)
            listOf(shareWechatBtn, shareFriendCircletBtn, copyLinkBtn, closeBtn).forEach {
                it?.setOnClickListener(this)
            }
        }

        // This runs on every start, so returning to the sheet refetches the payload and overwrites
        // qrUrl and link.
        getQrCode()
    }


    private var qrUrl: String = ""
    private var link: String = ""

    private fun getQrCode() {
        CommonHttpUtil.getQrCode(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                // A non-zero code or an empty info array leaves the previous qrUrl and link
                // untouched.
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

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.method_wechat, R.id.method_wechat_circle -> {
                ToastUtil.show(getString(R.string.incoming_share))
                // The target string depends on which of the two ids was tapped, and a null
                // shareFile passes a null path.
                mMobShareUtil.shareImage(requireContext(),
                    if (v.id == R.id.method_wechat) "wx" else "wchat",
                    shareFile?.absolutePath,
                    object : MobCallback {
                        override fun onSuccess(data: Any?) {

                        }

                        override fun onCancel() {
                        }

                        override fun onError() {
                        }

                        // Only onFinish closes the sheet; success, cancel and error do nothing
                        // here.
                        override fun onFinish() {
                            dismiss()
                        }

                    })
            }
            R.id.method_copy -> {
                // With an empty link, a toast is shown and the sheet stays open.
                if (link.isNotEmpty()) {
                    copyLink(link)
                    dismiss()
                }else {
                    ToastUtil.show("分享链接为空")
                }
            }
            R.id.close_btn -> {
                dismiss()
            }
        }
    }

    private fun copyLink(link: String) {
        // A detached fragment has a null context, and casting null to ClipboardManager throws.
        val clipboard: ClipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", link))
        ToastUtil.show(R.string.copy_success)
    }

    /**
     * The result takes the background's intrinsic size, which must be positive or createBitmap
     * throws.
     */
    private fun drawQRCodeOnDrawable(backgroundDrawable: Drawable, qrCodeSrcBitmap: Bitmap): Bitmap {
        // 创建一个位图
        val bitmap = Bitmap.createBitmap(
            backgroundDrawable.intrinsicWidth,
            backgroundDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        // 创建画布
        val canvas = Canvas(bitmap)
        // 设置背景图片
        backgroundDrawable.setBounds(0, 0, canvas.width, canvas.height)
        backgroundDrawable.draw(canvas)

        // 缩放二维码图片
        val scaleQrCodeBitmap = Bitmap.createScaledBitmap(qrCodeSrcBitmap,
            (canvas.width.toFloat() * 0.4).toInt(),
            (canvas.width.toFloat() * 0.4).toInt(), true)
        // 计算二维码在背景上的位置（底部居中）
        val qrCodeLeft = (canvas.width - scaleQrCodeBitmap.width) / 2
        // The QR side is 40% of the width, centred horizontally, with its top at 80% of the
        // leftover height. On a 1000×1600 background the QR is 400×400 at left 300 and top 960,
        // leaving 240 px below it.
        val qrCodeTop = (canvas.height - scaleQrCodeBitmap.height) * 0.8

        canvas.drawBitmap(scaleQrCodeBitmap, qrCodeLeft.toFloat(), qrCodeTop.toFloat(), null)
        return bitmap
    }

    /**
     * Writes invite.png in the app's external files directory, replacing any earlier file. PNG is
     * lossless, so quality 100 has no effect, and use closes the stream even if compress throws.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File {
        val file = File(requireContext().getExternalFilesDir(null), "invite.png")
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        return file
    }
}
