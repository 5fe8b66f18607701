/*
 * Shows whether real-name and phone verification are done and whether Alipay and WeChat payout
 * accounts are bound. onResume calls loadBindAuth, which fetches withdraw types to fill the two
 * account rows and asks the view model for auth status. The authStatus observer then fills the
 * real-name and phone rows. The verification rows open their own screens unless already verified.
 * The bind rows collect an Alipay account through a dialog or a WeChat openID through
 * MobLoginUtil, save it through the view model, then call loadBindAuth again.
 */
package com.torlera.commonx.activity

import android.os.Bundle

import com.torlera.common.bean.WithdrawTypeBean
import com.torlera.common.dialog.AddAlipayAccountDialog
import com.torlera.common.mob.LoginData
import com.torlera.common.mob.MobCallback
import com.torlera.common.mob.MobLoginUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.R
import com.torlera.commonx.common.forward
import com.torlera.commonx.common.resetColor
import com.torlera.commonx.common.setSaturation
import com.torlera.commonx.databinding.ActivityAuthenicateCenterBinding

class AuthCenterActivity : CommonActivity<AuthCenterVM>() {

    private lateinit var binding: ActivityAuthenicateCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAuthenicateCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // vm must be set before the observer below and before onResume calls loadBindAuth.
        vm = initViewModel(AuthCenterVM::class.java)

        val util = MobLoginUtil()
        changeStatusBarWhite(true)

        val activity = this

        binding.authPhoneBinding.setOnClickListener {
            // Before the first status load authStatus is null, so the tap goes on to the phone
            // screen.
            if (activity.vm.authStatus.value?.mobileAuth_2 == true) {
                ToastUtil.show(R.string.already_identified_phone)
                return@setOnClickListener
            }
            activity.forward(LogPhoneActivity::class.java)
            // Finishing removes this screen from the back stack, so backing out of the phone
            // screen doesn't land here.
            activity.finish()
        }

        binding.authRealName.setOnClickListener {
            if (activity.vm.authStatus.value?.realNameAuth_2 == true) {
                ToastUtil.show(R.string.already_identified_real_name)
                return@setOnClickListener
            }
            activity.forward(RealNameAuthActivity::class.java)
            activity.finish()
        }

        // Both icons start grayscale (saturation 0) until loadBindAuth finds a bound account and
        // calls resetColor.
        binding.iconWechat.setSaturation(0f)
        binding.iconAlipay.setSaturation(0f)

        binding.bindAlipay.setOnClickListener {
            val dialog = AddAlipayAccountDialog()
            // The dialog closes as soon as the update is requested; the rows refresh only when the
            // update callback calls loadBindAuth.
            dialog.onConfirm = { aliAccount ->
                activity.vm.updateAliPayAccount(aliAccount) {
                    activity.loadBindAuth()
                }
                dialog.dismiss()
            }
            dialog.show(activity.supportFragmentManager, "ali_dialog")
        }
        binding.bindWechat.setOnClickListener {
            util.execute("wx", object : MobCallback{

                override fun onSuccess(data: Any?) {
                    // If data is not LoginData the cast throws, runCatching absorbs it, and
                    // nothing is saved or shown.
                    runCatching {
                        val loginData = data as LoginData
                        val openID = loginData.openID
                        activity.vm.updateWxAccount(openID) {
                            activity.loadBindAuth()
                        }
                    }
                }
                // Errors, cancels and finish are ignored, so these outcomes show no message.
                override fun onError() {

                }

                override fun onCancel() {

                }

                override fun onFinish() {

                }
            })
        }

        // A null status takes both else branches and shows the unverified texts.
        vm.authStatus.observe(activity) {
            if (it?.realNameAuth_2 == true) {
                binding.realNameStatusTxt.setText(it.real_name)
                binding.realNameStatusTxt.setTextColor(getColor(R.color.textColor2))
                binding.iconRealName.setImageResource(R.mipmap.icon_id_verified)
            } else {
                binding.realNameStatusTxt.setText(R.string.go_verified)
                binding.realNameStatusTxt.setTextColor(getColor(R.color.verified))
                binding.iconRealName.setImageResource(R.mipmap.ic_real_name_unverified)
            }
            if (it?.mobileAuth_2 == true) {

                binding.tvPhone.setText(it.mobile?.let { mobile -> hideMiddleFourDigits(mobile) })
                binding.phoneStatusTxt.setText(R.string.verified)
                binding.phoneStatusTxt.setTextColor(getColor(R.color.textColor2))

            } else {
                binding.tvPhone.setText("")
                binding.phoneStatusTxt.setText(R.string.go_verified)
                binding.phoneStatusTxt.setTextColor(getColor(R.color.verified))
                // Drawables are cleared only when unverified; the verified branch leaves them as
                // set.
                binding.phoneStatusTxt.setCompoundDrawables(null,null,null,null)
            }
        }
    }

    /**
     * Masks characters 4 to 7 of an 11-character number, so "12345678901" becomes "123****8901";
     * any other length is returned unchanged.
     */
    fun hideMiddleFourDigits(phoneNumber: String): String {
        if (phoneNumber.length != 11) return phoneNumber // 非11位直接返回

        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7)
    }
    private fun loadBindAuth() {
        val activity = this

        // Only entries of type "ali" or "wx" are applied. A type missing from data leaves its row
        // as it was, which on first show is grayscale from onCreate.
        WithdrawTypeBean.loadWithdrawType { data ->
            data.forEach {
                if (it.type == "ali") {
                    if (it.bankAccount == null) {
                        activity.binding.iconAlipay.setSaturation(0f)
                        activity.binding.bindAlipayStatusTxt.setText(R.string.not_verified)
                    } else {
                        activity.binding.iconAlipay.resetColor()
                        activity.binding.bindAlipayStatusTxt.setText(it.bankAccount?.account)
                    }
                } else if (it.type == "wx") {
                    if (it.bankAccount == null) {
                        activity.binding.iconWechat.setSaturation(0f)
                        activity.binding.bindWechatStatusTxt.setText(R.string.not_verified)
                    } else {
                        activity.binding.iconWechat.resetColor()
                        activity.binding.bindWechatStatusTxt.setText(it.bankAccount?.account)
                    }
                }
            }
        }
        // Refreshes authStatus, which the observer in onCreate renders.
        vm.getAuthStatus_2()
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.auth_center)
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume refreshes both rows after coming back from another screen.
        loadBindAuth()
    }
}
