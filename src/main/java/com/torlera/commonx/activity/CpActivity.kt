/*
 * Shows a CP detail screen built from Intent extras: two avatars, a gift, a level label and a day
 * count, or an empty state when the partner's uid or avatar is missing. onCreate reads the extras
 * first, because initPage, the switch request and the unbind button depend on them. With fromMine
 * set, it fetches the signed-in user's cpShow flag and reveals the switch row only after a
 * successful reply. Tapping the switch sends the opposite value and flips the local state only on
 * code 0. The unbind tip text and the rules text arrive separately, one from getBaseInfo and one
 * from the cp_explain extra.
 */
package com.torlera.commonx.activity

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.RichUserBean
import com.torlera.common.glide.loadImage
import com.torlera.common.http.CommonHttpUtil
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.http.HttpCallback
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.utils.DialogUitl
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.CommonModel
import com.torlera.commonx.databinding.ActivityCpBinding
import com.torlera.main.http.MainHttpUtil

import org.json.JSONObject

/**
 * CP详情页面
 */
class CpActivity : CommonActivity<CommonModel>() {

    /**
     * Assigned by setContentView in onCreate; every view access below depends on that having run
     * first.
     */
    private lateinit var binding: ActivityCpBinding
    
    // 数据参数
    private var userUid: String? = null
    /**
     * Each string is read once in getIntentData and may be null or the literal text "null", which
     * the avatar, gift, day and explain checks treat as missing.
     */
    private var userAvatar: String? = null
    private var userGarlandUrl: String? = null
    private var cpUid: String? = null
    private var cpAvatar: String? = null
    private var cpGarlandUrl: String? = null
    private var giftName: String? = null
    private var giftIcon: String? = null
    private var cpDay: String? = null
    private var cpLevel: String? = null
    private var cpExplain: String? = null
    /**
     * Defaults to false, so no switch-status request is made unless the extra is true.
     */
    private var fromMine: Boolean = false // 是否从"我的"页面进入
    /**
     * Set from the server reply and flipped only after a confirmed update; updateCpSwitchImage
     * shows icon_btn_radio_1 for true and icon_btn_radio_0 for false.
     */
    private var isCpSwitchOn: Boolean = false // CP开关状态
    /**
     * Filled only when the getBaseInfo callback runs, which may come after the page is already
     * shown.
     */
    private var cancelCpTips: String? = null // 解除CP提示信息

    /**
     * The order matters: getIntentData must run before the fromMine check and initPage, which read
     * the fields it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cp)
        changeStatusBarWhite(true)
        
        getIntentData()
        setHeadTitle("CP详情")
        setHeadRightBtnIcon(R.mipmap.icon_guize) // 设置右边规则按钮
        
        // 如果是从"我的"页面进入，请求CP开关状态
        if (fromMine) {
           requestSwitchStatus()
        }
        
        initPage()
        // This result only stores the unbind tip text; a null bean leaves cancelCpTips null.
        MainHttpUtil.getBaseInfo(object : CommonCallback<RichUserBean?>() {
            override fun callback(bean: RichUserBean?) {
                cancelCpTips = bean?.cancelCpTips
            }
        })

        // The confirm handler ignores the dialog arguments and calls unbindCP; only a successful
        // result closes the page.
        binding.cpUnbind.setOnClickListener {
            DialogUitl.showSimpleDialog(this, cancelCpTips) { dialog, which ->
                CommonHttpUtilX.unbindCP { callCode, response, success ->
                    if (success) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * A missing extra yields null for the strings and false for fromMine.
     */
    private fun getIntentData() {
        userUid = intent.getStringExtra("userUid")
        userAvatar = intent.getStringExtra("userAvatar")
        userGarlandUrl = intent.getStringExtra("userGarlandUrl")
        
        cpUid = intent.getStringExtra("cpUid")
        cpAvatar = intent.getStringExtra("cpAvatar")
        cpGarlandUrl = intent.getStringExtra("cpGarlandUrl")
        
        giftName = intent.getStringExtra("giftName")
        giftIcon = intent.getStringExtra("giftIcon")
        
        cpDay = intent.getStringExtra("cpDay")
        cpLevel = intent.getStringExtra("cpLevel")
        
        // 获取规则说明
        cpExplain = intent.getStringExtra("cp_explain")
        
        // 获取是否从"我的"页面进入
        fromMine = intent.getBooleanExtra("fromMine", false)
        
        // 调试信息
        android.util.Log.d("CpActivity", "获取Intent参数 - fromMine: " + fromMine + ", cpShow: " + intent.getStringExtra("cpShow"))
        
        // Falls back to VIEW_UID when userUid is null or empty; userUid is then used by the
        // unbind-visibility check and the first avatar's click.
        if (userUid.isNullOrEmpty()) {
            userUid = intent.getStringExtra("VIEW_UID")
        }
    }

    /**
     * 请求开关状态
     */
    private fun requestSwitchStatus() {
        // Asks for the signed-in user's own flag, using the uid from CommonAppConfig rather than
        // either uid in the extras.
        CommonHttpUtil.getCpOrGuardianShow(
            CommonAppConfig.getInstance().getUid(),
            object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                    // Only code 0 with at least one info entry is parsed; for example
                    // {"cpShow":"1"} turns the switch on, any other value such as "0" turns it
                    // off, and a missing key makes getString throw into the catch.
                    if (code == 0 && info != null && info.isNotEmpty()) {
                        try {
                            val jsonObject = JSONObject(info.get(0))
                            val cpShow = jsonObject.getString("cpShow")
                            isCpSwitchOn = "1" == cpShow
                            // The switch row is made visible and wired here, after a successful
                            // parse.
                            initCpSwitchButton()
                            android.util.Log.d("CpActivity", "获取开关状态成功: cpShow=" + cpShow)
                        } catch (e: Exception) {
                            android.util.Log.e("CpActivity", "解析开关状态失败", e)
                            ToastUtil.show("获取开关状态失败")
                        }
                    } else {
                        android.util.Log.e("CpActivity", "获取开关状态失败: " + msg)
                        // Falls back to a fixed message when the server sends none.
                        ToastUtil.show(if (msg != null) msg else "获取开关状态失败")
                    }
                }

                override fun onError() {
                    android.util.Log.e("CpActivity", "获取开关状态网络错误")
                    ToastUtil.show("网络错误，请重试")
                }
            }
        )
    }


    /**
     * 初始化CP开关按钮
     */
    private fun initCpSwitchButton() {
        // Looked up by id instead of through binding; the ?. calls skip a step when the view is
        // not found.
        val llCpSwitch = findViewById<LinearLayout>(R.id.ll_cp_switch)
        llCpSwitch?.visibility = View.VISIBLE

        val ivCpSwitch = findViewById<ImageView>(R.id.iv_cp_switch)
        ivCpSwitch?.setOnClickListener { toggleCpSwitch() }

        updateCpSwitchImage()
    }

    /**
     * 切换CP开关状态
     */
    private fun toggleCpSwitch() {
        // The requested value is the opposite of the current state, e.g. true sends "0"; local
        // state stays unchanged until the server confirms.
        val newShow = if (isCpSwitchOn) "0" else "1"
        CommonHttpUtil.setCpShow(
            CommonAppConfig.getInstance().getUid(),
                newShow,
                object : HttpCallback() {
                    override fun onSuccess(
                        code: Int,
                        msg: String?,
                        info: Array<out String>?
                    ) {
                        if (code == 0) {
                            // Flipping matches the value just sent, since newShow was derived from
                            // this same flag.
                            isCpSwitchOn = !isCpSwitchOn
                            updateCpSwitchImage()

                            android.util.Log.d("CpActivity", "情侣开关状态更新成功: " + isCpSwitchOn);
                        } else {
                            ToastUtil.show(msg ?: "操作失败")
                            android.util.Log.e("CpActivity", "情侣开关状态更新失败: " + msg)
                        }
                    }

                    override fun onError() {
                        ToastUtil.show("网络错误，请重试")
                        android.util.Log.e("CpActivity", "情侣开关状态更新网络错误")
                    }
                }
        )
    }

    /**
     * 更新CP开关图片
     */
    private fun updateCpSwitchImage() {
        // The view is looked up again on every call, so this works whether or not
        // initCpSwitchButton has run.
        val ivCpSwitch = findViewById<ImageView?>(R.id.iv_cp_switch)
        val imageRes = if (isCpSwitchOn) R.mipmap.icon_btn_radio_1 else R.mipmap.icon_btn_radio_0
        ivCpSwitch?.setImageResource(imageRes)
    }

    /**
     * 初始化页面
     */
    private fun initPage() {

        // 显示内容
        binding.llCpContent.visibility = View.VISIBLE
        
        // 检查是否有CP数据
        val hasCpData = hasCpData()

        if (hasCpData) {
            // 显示CP信息
            showCpInfo()

            // The unbind button appears only when the signed-in uid equals cpUid or userUid;
            // viewing a couple where neither matches hides it.
            if (cpUid != CommonAppConfig.getInstance().getUid() && userUid != CommonAppConfig.getInstance().getUid()) {
                binding.cpUnbind.visibility = View.GONE
            } else {
                binding.cpUnbind.visibility = View.VISIBLE
            }
        }else{
            binding.cpUnbind.visibility = View.GONE
            // 显示空状态
            showEmptyState()
        }
    }
    
    /**
     * 检查是否有CP数据
     */
    private fun hasCpData(): Boolean {
        // Needs both a non-empty cpUid and cpAvatar, with "null" counted as missing; the user-side
        // fields do not affect the result.
        return !(cpUid.isNullOrEmpty() || cpAvatar.isNullOrEmpty() || cpUid == "null" || cpAvatar == "null")
    }
    
    /**
     * 显示CP信息
     */
    private fun showCpInfo() {
        // 显示CP相关控件
        binding.rlCpLevel.visibility = View.VISIBLE
        // These four settings are the exact inverse of showEmptyState.
        binding.tvDay.visibility = View.VISIBLE
        binding.layoutGift.visibility = View.VISIBLE
        binding.tvNull.visibility = View.GONE
        
        // 设置头像
        if (!userAvatar.isNullOrEmpty() && userAvatar != "null") {
            binding.avatar1.visibility = View.VISIBLE
            // The garland URL is passed as read, without the null checks applied to the avatar.
            binding.avatar1.setData(userAvatar, userGarlandUrl)
            // The uid is read at tap time; a null userUid makes the tap do nothing.
            binding.avatar1.setOnClickListener {
                userUid?.let { RouteUtil.forwardUserCenter(this, it) }
            }
        } else {
            binding.avatar1.visibility = View.GONE
        }
        
        if (!cpAvatar.isNullOrEmpty() && cpAvatar != "null") {
            binding.avatar2.visibility = View.VISIBLE
            binding.avatar2.setData(cpAvatar, cpGarlandUrl)
            binding.avatar2.setOnClickListener {
                cpUid?.let { RouteUtil.forwardUserCenter(this, it) }
            }
        } else {
            binding.avatar2.visibility = View.GONE
        }
        
        // 设置礼物
        if (!giftIcon.isNullOrEmpty() && giftIcon != "null") {
            // Only the gift image is hidden when missing; the text below always shows one of two
            // sentences.
            binding.imgGift.loadImage(giftIcon)
        } else {
            binding.imgGift.visibility = View.GONE
        }
        
        if (!giftName.isNullOrEmpty() && giftName != "null") {
            // The gift name is inserted inside the brackets, while a missing name gives the
            // sentence without brackets.
            binding.tvGift.text = "他们的信物【${giftName}】见证他们的爱情！"
        } else {
            binding.tvGift.text = "他们的信物见证他们的爱情！"
        }
        
        // 设置CP等级
        updateCpLevel()
        
        // 设置CP天数
        updateCpDay()
    }
    
    /**
     * 显示空状态
     */
    private fun showEmptyState() {
        // 隐藏CP相关控件
        binding.rlCpLevel.visibility = View.GONE
        // Hides the CP widgets and shows only the empty-state text.
        binding.tvDay.visibility = View.GONE
        binding.layoutGift.visibility = View.GONE
        binding.tvNull.visibility = View.VISIBLE
    }

    
    /**
     * 更新CP等级显示
     */
    private fun updateCpLevel() {
        // 1黄金情侣，2白金情侣，其他为钻石情侣
        val levelText = when (cpLevel) {
            "1" -> "黄金情侣"
            "2" -> "白金情侣"
            else -> "钻石情侣"
        }
        // Any value other than "1" or "2", including null, shows the diamond label.
        binding.tvCpLeve.text = levelText
    }
    
    /**
     * 更新CP天数显示
     */
    private fun updateCpDay() {
        // A missing day count shows 0, while a value such as "15" is inserted as-is without a
        // numeric check.
        if (!cpDay.isNullOrEmpty() && cpDay != "null") {
            binding.tvDay.text = "他们在一起已经${cpDay}天了"
        } else {
            binding.tvDay.text = "他们在一起已经0天了"
        }
    }
    
    /**
     * Opens the rules dialog; the icon for this header button is set in onCreate.
     */
    override fun onHeadRightBtnClick() {
        // 显示CP规则弹窗
        showCpRulesDialog()
    }

    /**
     * A new dialog and view are built on every call, so nothing carries over between openings.
     */
    private fun showCpRulesDialog() {
        val dialog = AlertDialog.Builder(this).create()
        
        // 设置弹窗背景透明
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        // 加载布局文件
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_cp_rules, null)
        // The view is inflated with no parent, so the dialog supplies its layout parameters.
        dialog.setView(dialogView)
        
        // 设置点击外部不可取消
        dialog.setCanceledOnTouchOutside(false)
        
        // 设置确认按钮点击事件
        dialogView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            dialog.dismiss()
        }
        
        // 设置说明内容
        val tvExplain = dialogView.findViewById<TextView>(R.id.tv_cp_explain)
        // When cpExplain is missing, the text defined in the layout stays in place.
        if (!cpExplain.isNullOrEmpty() && cpExplain != "null") {
            tvExplain.text = cpExplain
        }
        
        // The width is set after show(), once the dialog window has been set up.
        dialog.show()
        
        // 设置弹窗宽度
        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            // The dialog takes 80% of the screen width, e.g. 1080 px gives 864 px.
            layoutParams.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            window.attributes = layoutParams
        }
    }

    /**
     * Adds nothing beyond the base class behavior.
     */
    override fun onResume() {
        super.onResume()
    }

}
