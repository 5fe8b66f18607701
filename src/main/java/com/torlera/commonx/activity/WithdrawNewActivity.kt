/*
 * Runs a withdrawal screen: every resume asks the view model for balance, amount rules and daily
 * withdrawal counts, and reloads the payout methods, which also set the view model's
 * unbound-account flags. The user picks an amount and a method from two grids, and the adapters'
 * mCurrent selections are read when the user submits. submitWithdraw checks the balance, runs
 * real-name identification unless it has already passed, then withdraw branches on the method
 * type. The "ali" branch starts a signing check, and handleCheckSign turns a signing result into a
 * web page, a new signing request, a message or continueAliWithdraw.
 */
package com.torlera.commonx.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.torlera.common.activity.WebViewActivity
import com.torlera.common.adapter.PaymentTypeNewAdaptor
import com.torlera.common.bean.CheckSignBean
import com.torlera.common.bean.WithDrawRequest
import com.torlera.common.bean.WithdrawTypeBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.custom.WithdrawRuleNewAdaptor
import com.torlera.common.dialog.AddAlipayAccountDialog
import com.torlera.common.mob.LoginData
import com.torlera.common.mob.MobCallback
import com.torlera.common.mob.MobLoginUtil
import com.torlera.common.utils.RouteUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.common.utils.TxRealNameIdentUtil
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityWithdrawNewBinding

class WithdrawNewActivity : CommonActivity<WithdrawNewVM>() {
    /**
     * Assigned in onCreate. Reading it before then throws.
     */
    lateinit var binding: ActivityWithdrawNewBinding
    var realNameUtil: TxRealNameIdentUtil? = null
    /**
     * The same list instance is handed to withdrawAdapter, so refreshData refills it in place and
     * only needs notifyDataSetChanged.
     */
    val withdrawTypeList = mutableListOf<WithdrawTypeBean>()
    val amountAdapter = WithdrawRuleNewAdaptor()
    val withdrawAdapter = PaymentTypeNewAdaptor(withdrawTypeList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_new)
        binding.vm = initViewModel(WithdrawNewVM::class.java)
        changeStatusBarWhite(true)
        realNameUtil = TxRealNameIdentUtil(this)

        binding.amountGroup.adapter = amountAdapter
        binding.amountGroup.layoutManager = GridLayoutManager(this, 3)
        // Null values are skipped, and missing cashRules become an empty rule list.
        vm.withdrawInfo.observe(this) { it ->
            it ?: return@observe
            binding.tvBalance.text = it.votes?.toString()
            amountAdapter.rules = (it.cashRules?.toList() ?: listOf())
            amountAdapter.notifyDataSetChanged()
            binding.withdrawHint.text = it.tips
        }
        vm.withdrawTimes.observe(this) { it ->
            it ?: return@observe
            // Shows remaining count over the daily limit; cashTime 2 and dayCashNum 5 give "…2/5".
            binding.tvWithdrawTimes.text = "今日剩余提现次数" + it.cashTime + "/" + it.dayCashNum
        }
        binding.withdrawList.adapter = withdrawAdapter
        binding.withdrawList.layoutManager = GridLayoutManager(this, 2)
        binding.withdrawList.addItemDecoration(
            ItemDecoration(
                this, R.drawable.bg_slash
            )
        )
        binding.tvCashRecord.setOnClickListener {
            RouteUtil.forwardBillDetail(this, "KEY_WITHDRAW_DETAIL")
        }
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.withdraw)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so data is reloaded after visits to the binding,
        // signing or bank-card screens.
        refreshData()
    }

    fun refreshData() {
        vm.getData()
        vm.getWithdrawTimes_2()
        WithdrawTypeBean.loadWithdrawType { withdrawTypes ->
            withdrawTypeList.clear()
            withdrawTypeList.addAll(withdrawTypes)
            // A type counts as unbound when any entry of that type has no bankAccount. With no
            // "ali" entry at all the flag is false.
            vm.alipayNotBind = withdrawTypes.any { it.type == "ali" && it.bankAccount == null }
            vm.wxNotBind = withdrawTypes.any { it.type == "wx" && it.bankAccount == null }
            withdrawAdapter.notifyDataSetChanged()
            // The callback is reassigned on each load and shows the chosen method's account, or
            // blank when it has none.
            withdrawAdapter.onPurchase = {
                binding.tvWithdrawAccount.text = it.bankAccount?.account
            }
        }
    }

    fun goHtml() {
        WebViewActivity.forward(mContext, "http://portal.example/portal/page/index?id=49")
    }

    fun goHtmlCheckSign(url: String) {
        WebViewActivity.forward(mContext, url)
    }

    fun continueAliWithdraw() {
        val withdrawType = withdrawAdapter.mCurrent?.type
        // Both an amount rule id and a method type must be selected, otherwise a prompt is shown.
        if (amountAdapter.mCurrent?.id != null && withdrawType != null)
            vm.withdraw(this, WithDrawRequest(amountAdapter.mCurrent!!.id.toString(), cashType = withdrawType))
        else
            ToastUtil.show(R.string.need_withdraw_amount)
    }

    fun handleCheckSign(info: CheckSignBean, msg: String?, fromStartSign: Boolean = false) {
        // A null action becomes "" and falls into the else branch.
        when (info.action ?: "") {
            "need_sign" -> {
                // When this result follows a signing request the code already made, a repeated
                // need_sign shows the message instead of calling startEgongSign again.
                if (fromStartSign) {
                    ToastUtil.show(if (msg.isNullOrBlank()) "签约发起失败" else msg)
                    return
                }
                vm.startEgongSign(this)
            }

            "sign" -> {
                val signUrl = info.signUrl
                if (signUrl.isNullOrBlank()) {
                    ToastUtil.show(if (msg.isNullOrBlank()) "暂无签约链接" else msg)
                    return
                }
                goHtmlCheckSign(signUrl)
            }

            "face" -> {
                val faceUrl = info.faceUrl
                if (faceUrl.isNullOrBlank()) {
                    ToastUtil.show(if (msg.isNullOrBlank()) "暂无人脸认证链接" else msg)
                    return
                }
                goHtmlCheckSign(faceUrl)
            }

            "wait" -> {
                val waitTip = info.waitTip
                ToastUtil.show(if (waitTip.isNullOrBlank()) "正在审核" else waitTip)
            }

            "config", "error" -> {
                ToastUtil.show(if (msg.isNullOrBlank()) "签约通道异常，请稍后重试" else msg)
            }

            else -> {
                // Any unlisted action proceeds only if the info reports it is ready to pay out;
                // otherwise msg or a default text is shown.
                if (info.isReadyToPayout()) {
                    continueAliWithdraw()
                    return
                }
                ToastUtil.show(if (msg.isNullOrBlank()) "当前无法提现" else msg)
            }
        }
    }

    fun submitWithdraw() {
        // A missing balance counts as 0 and an unparseable cost as 0. Balance 100 with cost "120"
        // gives -20 and is refused, while equal values pass.
        val votes = vm.withdrawInfo.value?.votes
            ?.toFloat()
            ?: 0f
        val cost = amountAdapter.mCurrent?.votes?.toFloatOrNull() ?: 0f
        if (votes - cost < 0f) {
            ToastUtil.show(R.string.insufficient_funds)
            return
        }
        // Only a stored true skips identification; null or false starts it.
        if (vm.faceIdentified.value == true) {
            withdraw()
        } else {
            realNameUtil?.startIdent { authRslt, cancel ->
                vm.faceIdentified.value = authRslt?.isSuccess
                if (authRslt?.isSuccess == true) {
                    // withdraw is posted 100 ms later on a Handler bound to the current thread's
                    // looper.
                    Handler().postDelayed({ withdraw() }, 100)
                } else if (!cancel) {
                    // The error fields may be null and then print as "null".
                    runCatching {
                        ToastUtil.show("${authRslt?.error?.desc} code:${authRslt?.error?.code}")
                    }
                }
            }
        }
    }

    /**
     * Every exception inside is caught into the returned Result, which the caller does not read.
     */
    private fun withdraw(): Result<Unit> = runCatching {
        // The selected type is read before the list is reloaded
        val type = withdrawAdapter.mCurrent?.type
        refreshData()
        // No selected method means nothing happens beyond the reload.
        if (type == null) return@runCatching
        when (type) {
            "ali" -> {
                if (vm.alipayNotBind) {
                    val dialog = AddAlipayAccountDialog()
                    // After saving the account the list is reloaded so alipayNotBind can clear
                    // before the next submit.
                    dialog.onConfirm = { it ->
                        vm.updateAliPayAccount(this, it)
                        dialog.dismiss()
                        refreshData()
                    }
                    dialog.show(supportFragmentManager, "ali_dialog")
                } else {
                    if (amountAdapter.mCurrent?.id == null) {
                        ToastUtil.show(R.string.need_withdraw_amount)
                    } else {
                        // Alipay withdrawals go through the signing check rather than straight to
                        // vm.withdraw.
                        vm.checkEgongSign(this)
                    }
                }
            }

            "wx" -> {
                if (vm.wxNotBind) {
                    // An unbound WeChat method starts a "wx" login and stores the returned openID.
                    // A failed cast to LoginData is caught by runCatching.
                    MobLoginUtil().execute("wx", object : MobCallback {
                        override fun onSuccess(data: Any?) {
                            runCatching {
                                vm.updateWxAccount(this@WithdrawNewActivity, (data as LoginData).openID)
                                refreshData()
                            }
                        }

                        // Error, cancel and finish are ignored, so the flag stays set until a
                        // later load changes it.
                        override fun onError() {}
                        override fun onCancel() {}
                        override fun onFinish() {}
                    })
                } else {
                    if (amountAdapter.mCurrent?.id == null) {
                        ToastUtil.show(R.string.need_withdraw_amount)
                    } else {
                        // Unlike the Alipay branch, WeChat withdrawals skip the signing check.
                        vm.withdraw(
                            this,
                            WithDrawRequest(
                                amountAdapter.mCurrent!!.id.toString(),
                                cashType = type
                            )
                        )
                    }
                }
            }

            "bank" -> {
                // The bank-card screen gets the tips, rule id and method type as strings. Each is
                // null when no value is loaded or selected.
                startActivity(
                    Intent(this, WithdrawBankCardActivity::class.java)
                        .putExtra(
                            "WITHDRAW_TIP_KEY",
                            vm.withdrawInfo.value?.tips,
                        )
                        .putExtra("WITHDRAW_RULE_KEY", amountAdapter.mCurrent?.id?.toString())
                        .putExtra("WITHDRAW_CASHTYPE_KEY", withdrawAdapter.mCurrent?.type?.toString())
                )
            }
        }
    }
}
