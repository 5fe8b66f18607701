/*
 * Builds a full-screen invitation card showing the user's avatar, nickname, invite code and a QR
 * code for the given url, then shares or saves that card as an image. Each share or save button
 * follows the same order: swap the card backgrounds to flat colors, draw the card container into a
 * bitmap with getShareBitmap, pass the bitmap on, then restore the rounded drawables. Saving goes
 * through saveImageInternal, which asks for storage permissions before saveImage writes to the
 * media store.
 */
package com.torlera.common.widget

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import com.lxj.xpopup.impl.FullScreenPopupView
import com.torlera.common.CommonAppConfig
import com.torlera.common.R
import com.torlera.common.databinding.DialogShareImageBinding
import com.torlera.common.glide.loadCircleImage
import com.torlera.common.interfaces.PermissionCallback
import com.torlera.common.utils.PermissionUtil
import com.torlera.common.utils.QrCodeUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.share.ShareUtil
import androidx.fragment.app.FragmentActivity
import java.util.Calendar

class ShareImageDialog(
    private val activity: Activity,
    private val code: String = "",
    private val url:String = ""
) : FullScreenPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_image
    }


    override fun onCreate() {
        super.onCreate()
        // The binding wraps popupImplView, which the popup inflates from getImplLayoutId before
        // onCreate runs.
        val vb = DialogShareImageBinding.bind(popupImplView)
        vb.ivHeader.loadCircleImage(CommonAppConfig.getInstance().userBean.avatar)

        // The code is shown in upper case, so "ab12" is displayed as "AB12".
        vb.tvCode.text = "邀请码：${code.uppercase()}"

        vb.tvDesc.text = "@ ${CommonAppConfig.getInstance().userBean.userNiceName}邀请你加入佳缘觅爱"

        vb.tvWechat.setOnClickListener {
            vb.viewMainBg.setBackgroundColor(Color.parseColor("#B44CFF"))
            vb.viewBottomBg.setBackgroundColor(Color.WHITE)
            // The bitmap is captured while the flat colors from the two lines above are applied,
            // so the shared image shows those colors and not the drawables restored afterwards.
            ShareUtil.shareToWeChat(
                "佳缘觅爱",
                "来佳缘觅爱！",
                "",
                vb.clCenter.getShareBitmap(),
                ShareUtil.WechatScene.SESSION
            )
            vb.viewMainBg.setBackgroundResource(R.drawable.bg_16dp_corner_fedb43)
            vb.viewBottomBg.setBackgroundResource(R.drawable.bg_16dp_corner_bottom_ffffff)
            dismiss()
        }

        vb.tvWechatCircle.setOnClickListener {
            vb.viewMainBg.setBackgroundColor(resources.getColor(R.color.color_share))
            vb.viewBottomBg.setBackgroundColor(resources.getColor(R.color.white))
            ShareUtil.shareToWeChat(
                "恋爱交友，就来得心！",
                "恋爱交友，就来得心！",
                "",
                vb.clCenter.getShareBitmap(),
                ShareUtil.WechatScene.TIMELINE
            )
            vb.viewMainBg.setBackgroundResource(R.drawable.bg_16dp_corner_fedb43)
            vb.viewBottomBg.setBackgroundResource(R.drawable.bg_16dp_corner_bottom_ffffff)
            dismiss()
        }

        vb.tvImage.setOnClickListener {
            vb.viewMainBg.setBackgroundColor(resources.getColor(R.color.color_share))
            vb.viewBottomBg.setBackgroundColor(resources.getColor(R.color.white))
            // Unlike the two share buttons, this one does not dismiss, so the user can save more
            // than once.
            saveImageInternal(vb.clCenter.getShareBitmap())
            vb.viewMainBg.setBackgroundResource(R.drawable.bg_16dp_corner_fedb43)
            vb.viewBottomBg.setBackgroundResource(R.drawable.bg_16dp_corner_bottom_ffffff)
        }

        vb.ivClose.setOnClickListener {
            dismiss()
        }

        // The QR code is generated at 500 by 500 pixels; when the generator returns null, ivQrCode
        // keeps whatever the layout gave it.
        QrCodeUtil.generateQRCode(url,500, 500)?.let {
            vb.ivQrCode.setImageBitmap(it)
        }
    }


    /**
     * Creates a bitmap the size of the view and draws the view into it. Width and height must both
     * be above zero or createBitmap throws, so this only works once the view has been laid out.
     * RGB_565 has no alpha channel, so the result is opaque.
     */
    private fun View.getShareBitmap(): Bitmap {
        // 创建与View大小一致的Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        // 创建画布并绑定到Bitmap
        val canvas = Canvas(bitmap)
        draw(canvas) // 将View绘制到画布上
        return bitmap
    }

    private fun saveImageInternal(bitmap: Bitmap) {

        // The cast requires the dialog's activity to be a FragmentActivity, or a
        // ClassCastException is thrown here. Only the all-granted path saves anything.
        PermissionUtil.checkPermission(
            activity as FragmentActivity,
            R.string.need_access_file_title,
            R.string.need_access_file,
            object : PermissionCallback() {
                override fun onAllGranted() {
                    try {
                        saveImage(bitmap) { result ->
                            if (result) {
                                ToastUtil.show("保存成功")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * The callback runs synchronously: false when insertImage throws, otherwise true. The title is
     * the current Date's text form appended to a fixed prefix. With recycle set, the bitmap is
     * recycled in finally, after the callback has returned, so callers must not reuse it. The
     * default leaves it alive.
     */
    fun saveImage(bitmap: Bitmap?, recycle: Boolean = false, callback: (result: Boolean) -> Unit) {
        try {
            MediaStore.Images.Media.insertImage(
                activity.contentResolver,
                bitmap,
                "DeXin_invitation_code_${Calendar.getInstance().time}",
                "invitation image"
            )
            callback(true)
        } catch (e: Throwable) {
            callback(false)
        } finally {
            if (recycle) {
                bitmap?.recycle()
            }
        }
    }

}
