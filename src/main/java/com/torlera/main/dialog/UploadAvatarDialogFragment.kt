/*
 * Runs a non-cancellable dialog that lets the user pick an avatar, uploads it, and saves it to the
 * profile. Tapping the avatar opens an album or camera choice. The picked file is shown at once
 * and passed to uploadAvatar, which uploads it through an UploadStrategy, stores the remote name
 * in uploadedAvatarUrl and then calls updateAvatar. updateAvatar sends that name to the server; on
 * code 0 it copies the returned avatar and avatarThumb into the shared user bean, reloads the
 * image and posts UpdateFieldEvent. Submit only notifies the listener and closes once
 * uploadedAvatarUrl is set, while the close button dismisses without notifying.
 */
package com.torlera.main.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.torlera.common.CommonAppConfig
import com.torlera.common.dialog.AbsDialogFragment
import com.torlera.common.event.UpdateFieldEvent
import com.torlera.common.http.HttpCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.interfaces.ImageResultCallback
import com.torlera.common.upload.UploadBean
import com.torlera.common.upload.UploadStrategy
import com.torlera.common.upload.UploadUtil
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.DpUtil
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.MediaUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.main.R
import com.torlera.main.http.MainHttpUtil

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * 上传头像弹框
 */
class UploadAvatarDialogFragment : AbsDialogFragment() {
    
    private var btnClose: ImageView? = null
    private var ivAvatar: RoundedImageView? = null
    private var tvSubmit: TextView? = null
    /**
     * Called only from handleSubmit; the close button never reaches it.
     */
    private var onAvatarUploadSuccessListener: OnAvatarUploadSuccessListener? = null

    //选择的头像文件
    private var avatarFile: File? = null
    //上传成功后的头像 URL
    private var uploadedAvatarUrl: String? = null
    
    interface OnAvatarUploadSuccessListener {
        fun onAvatarUploadSuccess()
    }
    
    fun setOnAvatarUploadSuccessListener(listener: OnAvatarUploadSuccessListener?) {
        this.onAvatarUploadSuccessListener = listener
    }

    override fun getLayoutId(): Int {
        Log.d("UploadAvatarDialog", "getLayoutId: R.layout.dialog_upload_avatar")
        return R.layout.dialog_upload_avatar
    }

    override fun getDialogStyle(): Int {
        Log.d("UploadAvatarDialog", "getDialogStyle: R.style.dialog")
        return R.style.dialog
    }

    override fun canCancel(): Boolean {
        // 不允许取消关闭
        return false
    }

    override fun setWindowAttributes(window: Window) {
        Log.d("UploadAvatarDialog", "setWindowAttributes")
        val params = window.attributes
        params.width = DpUtil.dp2px(300)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("UploadAvatarDialog", "onCreate")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.d("UploadAvatarDialog", "onCreateDialog")
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        Log.d("UploadAvatarDialog", "onStart")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d("UploadAvatarDialog", "onActivityCreated")
        // initViews must run first because setupClickListeners attaches to the fields it fills; if
        // a view is not found, its ?. call simply skips that listener.
        initViews()
        setupClickListeners()
    }

    private fun initViews() {
        btnClose = findViewById(R.id.btn_close)
        ivAvatar = findViewById(R.id.iv_avatar)
        tvSubmit = findViewById(R.id.tv_submit)
        
        // 设置圆环背景
        ivAvatar?.post {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.OVAL
            drawable.setColor(Color.WHITE)
            // 设置边框，形成圆环效果
            val strokeWidth = (2 * resources.displayMetrics.density).toInt()
            drawable.setStroke(strokeWidth, resources.getColor(com.torlera.common.R.color.slash))
            
            ivAvatar?.background = drawable
        }
    }

    private fun setupClickListeners() {
        // 关闭按钮点击事件
        btnClose?.setOnClickListener {
            Log.d("UploadAvatarDialog", "关闭按钮被点击")
            // Dismissing with state loss allowed avoids an exception if the host has already saved
            // its state; no listener call is made here.
            dismissAllowingStateLoss()
        }
        
        // 头像图片点击事件（选择头像）
        ivAvatar?.setOnClickListener {
            if (canClick()) {
                chooseImage()
            }
        }
        
        // 提交按钮点击事件
        tvSubmit?.setOnClickListener {
            if (canClick()) {
                handleSubmit()
            }
        }
    }

    private fun chooseImage() {
        val items = arrayOf(
            com.torlera.common.R.string.alumb, 
            com.torlera.common.R.string.camera
        )
        
        // tag carries the string resource id of the chosen entry; only the camera id opens the
        // camera, and any other choice goes to the album picker.
        DialogUitl.showStringArrayDialog(requireContext(), items) { text, tag ->
            if (tag == com.torlera.common.R.string.camera) {
                MediaUtil.getImageByCamera(requireActivity(), imageResultCallback)
            } else {
                MediaUtil.getImageByAlumb(requireActivity(), imageResultCallback)
            }
        }
    }

    /**
     * One callback serves both the camera and the album paths, so either source ends in the same
     * onSuccess.
     */
    private val imageResultCallback = object : ImageResultCallback {
        override fun beforeCamera() {
            // 相机打开前的处理
        }

        override fun onSuccess(file: File) {
            this@UploadAvatarDialogFragment.avatarFile = file
            
            // 显示选择的图片
            if (ivAvatar != null && context != null) {
                ivAvatar?.scaleType = ImageView.ScaleType.CENTER_CROP
                // Clearing the drawable first keeps the previous avatar from showing while Glide
                // loads the new file.
                ivAvatar?.setImageDrawable(null)
                Glide.with(requireContext()).load(file).into(ivAvatar!!)
            }
            
            // 上传头像
            uploadAvatar(file)
        }

        override fun onFailure() {
            ToastUtil.show("选择图片失败")
        }
    }

    private fun uploadAvatar(file: File) {
        // 上传头像到服务器
        UploadUtil.startUpload(object : CommonCallback<UploadStrategy?>() {
            override fun callback(bean: UploadStrategy?) {
                // The strategy takes a list; it holds exactly one bean here, so the first result
                // entry is this file.
                val tempList = ArrayList<UploadBean?>()
                tempList.add(UploadBean(file, 0))
                // The lambda gets the uploaded list and a success flag. If the strategy is null,
                // nothing is uploaded and no message appears.
                bean?.upload(tempList, true) { list, b ->
                    if (b && !list!!.isEmpty()) {
                        // 保存上传后的 URL
                        this@UploadAvatarDialogFragment.uploadedAvatarUrl = list[0]?.remoteFileName
                        // 调用更新头像接口
                        this@UploadAvatarDialogFragment.updateAvatar(this@UploadAvatarDialogFragment.uploadedAvatarUrl!!)
                    } else {
                        ToastUtil.show("上传失败，请重试")
                    }
                }
            }
        })
    }

    /**
     * 调用更新头像接口
     */
    private fun updateAvatar(avatarUrl: String) {
        MainHttpUtil.updateAvatar(avatarUrl, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                // Success needs code 0 and at least one info entry; info[0] is parsed as a JSON
                // object that holds avatar and avatarThumb.
                if (code == 0 && info.isNotEmpty()) {
                    // 更新头像成功，更新本地用户信息
                    val userBean = CommonAppConfig.getInstance().userBean
                    userBean?.let { user ->
                        val obj = JSONUtil.parseObject(info[0])
                        val avatar = JSONUtil.getStringOrNull(obj, "avatar")
                        val avatarThumb = JSONUtil.getStringOrNull(obj, "avatarThumb")
                        
                        // The bean from CommonAppConfig is changed in place, so later reads of
                        // getInstance().userBean return the new values.
                        user.avatar = avatar
                        user.avatarThumb = avatarThumb
                        
                        // 更新界面显示
                        if (ivAvatar != null && context != null) {
                            // The view is reloaded only when the server returned a non-empty
                            // avatar; otherwise the locally picked file stays on screen.
                            if (!avatar.isNullOrEmpty()) {
                                ivAvatar?.scaleType = ImageView.ScaleType.CENTER_CROP
                                Glide.with(requireContext()).load(avatar).into(ivAvatar!!)
                            }
                        }
                    }
                    
                    // 发送事件通知更新
                    EventBus.getDefault().post(UpdateFieldEvent())
                    
                    // 显示成功提示
                    ToastUtil.show(com.torlera.common.R.string.edit_profile_update_avatar_success)
                } else {
                    // 更新头像失败
                    ToastUtil.show(msg)
                }
            }
        })
    }

    private fun handleSubmit() {
        // 检查是否已上传头像
        if (uploadedAvatarUrl.isNullOrEmpty()) {
            // Submit depends only on a finished file upload, not on the profile update having
            // succeeded.
            ToastUtil.show("请先上传头像")
            return
        }
        
        // 关闭弹框
        Log.d("UploadAvatarDialog", "提交按钮被点击，关闭弹框")
        // The listener runs before the dismiss. If no listener is set, the dialog just closes.
        onAvatarUploadSuccessListener?.onAvatarUploadSuccess()
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("UploadAvatarDialog", "onDestroy 弹框销毁")
    }
}
