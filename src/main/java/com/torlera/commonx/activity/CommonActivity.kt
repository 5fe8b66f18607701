/*
 * Base activity that gives subclasses a header bar, a loading dialog, image picking, status bar
 * styling and an invite-code flow. onCreate stores mContext, and onStart binds the header views,
 * so the title setters take effect only after super.onStart. initViewModel stores vm and, for a
 * CommonModel, drives showLoading and hideLoading from its isLoading value. chooseImage asks for
 * camera and then storage permission before it opens ChooseImageActivity with request code 10001;
 * onActivityResult passes the chosen paths to onSetImage. getAgentCode, checkAgent and
 * showInvitationCode read an install-time code, decide whether an invite code is needed and
 * collect one.
 */
package com.torlera.commonx.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.torlera.common.CommonAppConfig
import com.torlera.common.activity.ChooseImageActivity
import com.torlera.common.bean.ConfigBean
import com.torlera.common.http.HttpCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.interfaces.PermissionCallback
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.PermissionUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.common.utils.WordUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.fragment.InviteCodeDialog
import com.torlera.commonx.repository.loginRepo
import com.torlera.main.http.MainHttpUtil
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData

abstract class CommonActivity<VM : ViewModel> : AppCompatActivity(), View.OnClickListener,
    ActivityActionListener {
    lateinit var mContext: Context
    lateinit var vm: VM
    /**
     * Created on the first showLoading call and reused after that.
     */
    private var mLoading: Dialog? = null
    private var mStatusBarColorWhite = false
    private var titleView: TextView? = null
    private val activityTag = this.javaClass.simpleName

    /**
     * Creates the dialog only once and shows it only when it is not already showing, so repeated
     * calls never open a second dialog.
     */
    fun showLoading() {
        if (mLoading == null) {
            mLoading = DialogUitl.loadingDialog(
                this,
                WordUtil.getString(R.string.video_pub_ing)
            )
        }
        if (mLoading?.isShowing != true) {
            mLoading?.show()
        }
    }

    /**
     * Does nothing if showLoading was never called.
     */
    fun hideLoading() {
        if (mLoading != null) {
            if (mLoading?.isShowing == true) {
                mLoading?.dismiss()
            }
        }
    }

    /**
     * The storage permission check is nested in the camera callback, so the picker opens only
     * after both permissions are granted. maxCount is count when given, otherwise 9 -
     * hasImageCount; hasImageCount is 0 here, so count = 3 gives 3 and null gives 9.
     */
    fun chooseImage(count: Int? = null) {
        PermissionUtil.checkPermission(
            this, R.string.need_camera_title, R.string.need_camera,
            object : PermissionCallback() {
                override fun onAllGranted() {
                    var hasImageCount: Int = 0
                    val intent = Intent(
                        this@CommonActivity,
                        ChooseImageActivity::class.java
                    )
                    PermissionUtil.checkPermission(
                        this@CommonActivity,
                        R.string.need_access_file_title,
                        R.string.need_access_file,
                        object : PermissionCallback() {
                            override fun onAllGranted() {
                                intent.putExtra("maxCount", count ?: ( 9 - hasImageCount))
                                // 10001 must match the check in onActivityResult, or the chosen
                                // images never reach onSetImage.
                                startActivityForResult(intent, 10001)
                            }
                        },
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            },
            Manifest.permission.CAMERA
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
    }

    override fun onStart() {
        super.onStart()
        // The ids may be missing from a layout; the safe calls then do nothing, and titleView
        // stays null.
        titleView = findViewById(R.id.head_title)
        findViewById<View>(R.id.head_back)?.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.head_right_btn)
            ?.setOnClickListener { onHeadRightBtnClick() }
    }

    fun toast(msg: String) {
        ToastUtil.show(msg)
    }

    /**
     * Logs at error level, tagged with the concrete subclass's simple name.
     */
    fun print(msg: String) {
        Log.e(activityTag, msg)
    }

    fun setHeadRightBtnIcon(resId: Int) {
        val buttonView = findViewById<ImageView>(R.id.head_right_btn)
        if (buttonView != null) {
            buttonView.setImageResource(resId)
            buttonView.visibility = View.VISIBLE
        }
    }
    fun setHeadRightBtnVisibility(visibility: Int) {
        findViewById<View>(R.id.head_right_btn)?.visibility = visibility
    }

    /**
     * ViewModelProviders returns the same instance for this activity each time. isLoading must
     * never carry null, because the observer force-unwraps the value; true shows the dialog and
     * false hides it.
     */
    fun initViewModel(v: Class<VM>) : VM{
        vm = ViewModelProviders.of(this).get(v)
        (vm as? CommonModel)?.isLoading?.observe(this, Observer<Boolean> { b: Boolean? -> if (b!!) showLoading() else hideLoading() })

        return vm
    }

    open fun onHeadRightBtnClick() {}
    fun setHeadTitle(i: Int) {
        titleView?.setText(i)
        titleView?.visibility = View.VISIBLE
    }

    fun setHeadTitle(value: String) {
        titleView?.setText(value)
        titleView?.visibility = View.VISIBLE
    }

    fun getAgentCode(onGotCode: (String) -> Unit){
        CommonAppConfig.getInstance().getConfig(object : CommonCallback<ConfigBean>() {
            override fun callback(configBean: ConfigBean?) {
                // With a null config or a switch value other than 1, onGotCode is never called.
                if (configBean != null && configBean.openInstallSwitch == 1) {
                    OpenInstall.getInstall(object : AppInstallAdapter() {
                        override fun onInstall(appData: AppData) {
                            val data = appData.data
                            try {
                                // A missing "code" gives ""; a parse exception is swallowed, so
                                // onGotCode is not called.
                                onGotCode(JSONUtil.parseObject(data)?.getString("code") ?: "")
                            } catch (e: Exception) {
                            }
                        }
                    })
                }
            }
        })
    }

    fun checkAgent( mFirstLogin :Boolean, onNeedFill: ((Boolean) ->Unit)?=null) {
        MainHttpUtil.checkAgent(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                if (code == 0 && info.size > 0) {
                    val obj = JSONUtil.parseObject(info[0])
                    // Each flag counts as set only when it equals 1; a missing value counts as
                    // false.
                    val hasAgent = JSONUtil.getIntOrNull(obj, "has_agent") == 1
                    val agentSwitch = JSONUtil.getIntOrNull(obj, "agent_switch") == 1
                    val agentMust = JSONUtil.getIntOrNull(obj, "agent_must") == 1
                    // Example: has_agent 0, agent_switch 1 and agent_must 0 call onNeedFill(false)
                    // only when mFirstLogin is true; with agent_must 1 it is called either way,
                    // with true.
                    if (!hasAgent && agentSwitch && (mFirstLogin || agentMust)) {
                        onNeedFill?.let { it(agentMust) }
                    }
                }
            }

        })
    }

    fun showInvitationCode(inviteMust: Boolean){
        var dialog = InviteCodeDialog();
        // A required code makes the dialog non-cancelable, so the user can't close it without
        // submitting.
        dialog.isCancelable = !inviteMust
        dialog.onSubmitCode = {
            loginRepo.submitInviteCode(it)
            dialog.dismiss()
        }
        dialog.show(this.supportFragmentManager, "invite_code")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result is null only when data is null; data without the extra gives an empty list, so
        // onSetImage can receive [].
        val result = data?.let { it.getStringArrayListExtra("chooseImage")?.toList() ?: emptyList<String>() }

        if (requestCode == 10001 && result != null) {
            onSetImage(result)
        }
    }

    /**
     * 设置状态栏字体颜色
     */
    fun changeStatusBarWhite(isWhite: Boolean) {
        // mStatusBarColorWhite starts false, so a first call with false changes nothing.
        if (mStatusBarColorWhite != isWhite) {
            setStatusBar(isWhite)
        }
    }

    protected fun setStatusBar(isWhite: Boolean) {
        mStatusBarColorWhite = isWhite
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // White omits SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which keeps light status bar icons; the
        // other branch adds it, which draws dark icons.
        if (isWhite) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to apply; together with
        // LAYOUT_FULLSCREEN, content is drawn under the transparent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onClick(v: View) {}

    /**
     * Empty by default; subclasses override it to receive the picked image paths.
     */
    override fun onSetImage(imageList: List<String>) {

    }

    override fun onSetImage(code: Int?, image: String?) {

    }
}
