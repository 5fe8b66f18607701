/*
 * Shows a withdrawal screen with the balance, amount tiers in a three-column grid and payout
 * channels in a list, all reloaded each time the screen resumes. The view model's withdrawInfo
 * supplies the balance, tiers and tips. The channel loader refills withdrawTypeList in place and
 * sets the view model's alipayNotBind and wxNotBind flags. submitWithdraw checks the balance
 * against the chosen tier and runs real-name face identification until it has passed once.
 * withdraw then branches on the selected channel: bank opens another screen, while ali and wx
 * either start account binding or send the request.
 */
package com.torlera.commonx.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.adapter.PaymentTypeAdaptor
import com.torlera.common.bean.WithDrawRequest
import com.torlera.common.bean.WithdrawTypeBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.custom.WithdrawRuleAdaptor
import com.torlera.common.dialog.AddAlipayAccountDialog
import com.torlera.common.mob.LoginData
import com.torlera.common.mob.MobCallback
import com.torlera.common.mob.MobLoginUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.common.utils.TxRealNameIdentUtil
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityWithdrawBinding

class WithdrawActivity : CommonActivity<WithdrawVM>() {

    lateinit var binding: ActivityWithdrawBinding
    var realNameUtil: TxRealNameIdentUtil? = null

    /**
     * The list is handed by reference to withdrawAdapter, so refreshData clears and refills it
     * rather than replacing it.
     */
    val withdrawTypeList = kotlin.collections.mutableListOf<WithdrawTypeBean>()
    val amountAdapter = WithdrawRuleAdaptor()
    val withdrawAdapter = PaymentTypeAdaptor(withdrawTypeList)


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw)
        binding.vm = initViewModel(WithdrawVM::class.java) // !虚拟机需要手动加载

        realNameUtil = TxRealNameIdentUtil(this@WithdrawActivity)



        // 提现档位相关
        binding.amountGroup.adapter = amountAdapter
        binding.amountGroup.layoutManager = GridLayoutManager(this, 3)

        // Null emissions are ignored, so the previous balance, tiers and tips stay on screen.
        vm.withdrawInfo.observe(this) {
            if (it == null) {
                return@observe
            }
            binding.balance.text = it.votes?.toString()
            // Null rules become an empty list, which empties the tier grid.
            amountAdapter.rules = it.cashRules?.toList() ?: emptyList()
            amountAdapter.notifyDataSetChanged()
            binding.withdrawHint.text = it.tips
        }


        // 提现方式选择
        binding.withdrawList.adapter = withdrawAdapter
        binding.withdrawList.layoutManager = LinearLayoutManager(this@WithdrawActivity)
        binding.withdrawList.addItemDecoration(ItemDecoration(this@WithdrawActivity, R.drawable.bg_slash))

    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.withdraw)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, data changed while another screen or dialog was in
        // front is shown on return.
        refreshData()
    }

    // 刷新余额、提现档位、提现通道数据
    fun refreshData() {

        vm.getData()
        WithdrawTypeBean.loadWithdrawType { list ->

            withdrawTypeList.clear()
            withdrawTypeList.addAll(list)

            // A channel counts as unbound when its bankAccount is null. If several entries share a
            // type, one unbound entry is enough to set the flag.
            vm.alipayNotBind = list.any { it.type == "ali" && it.bankAccount == null }
            vm.wxNotBind = list.any { it.type == "wx" && it.bankAccount == null }

            withdrawAdapter.notifyDataSetChanged()
        }
    }


    fun submitWithdraw() {
        // Example: a balance of 50 and a tier of "80" gives -30, so the toast shows and nothing is
        // sent. A missing balance or tier counts as 0, and so does a tier votes string that is not
        // a number.
        if ((vm.withdrawInfo.value?.votes ?: 0).toFloat() - (amountAdapter.mCurrent?.votes?.toFloatOrNull() ?: 0F) < 0F) {
            ToastUtil.show(R.string.insufficient_funds)
            return
        }

        // faceIdentified stores the latest result. A failed or cancelled attempt leaves it false
        // or null, so identification is asked for again on the next submit.
        if (vm.faceIdentified.value == true) {
            withdraw()
        } else {
            realNameUtil?.startIdent { result, cancelled ->
                vm.faceIdentified.value = result?.isSuccess
                if (result?.isSuccess == true) {
                    // withdraw runs 100 ms after a successful identification, on the looper of the
                    // thread that created this Handler.
                    Handler().postDelayed({
                        withdraw()
                    }, 100)
                } else if (!cancelled) {
                    // Cancelled attempts stay silent; other failures show the error description
                    // and code.
                    runCatching { ToastUtil.show("${result?.error?.desc} code:${result?.error?.code}") }
                }
            }
        }
    }


    /**
     * runCatching discards any exception thrown in the branches below, such as a failed cast or a
     * failing view model call.
     */
    private fun withdraw() = runCatching {

        // The selected channel is read before refreshData starts reloading the channel list.
        val cashType = withdrawAdapter.mCurrent?.type
        refreshData()

        when (cashType) {
            "bank" -> { // 银行卡提现
                startActivity(Intent(this, WithdrawBankCardActivity::class.java)
                        .putExtra("WITHDRAW_RULE_KEY", this.amountAdapter.mCurrent?.id?.toString())
                        .putExtra("WITHDRAW_CASHTYPE_KEY", this.withdrawAdapter.mCurrent?.type?.toString())
                        .putExtra("WITHDRAW_TIP_KEY", this.vm.withdrawInfo.value?.tips)
                )
            }
            "ali" -> {
                // The flag comes from the most recent completed channel load.
                if (vm.alipayNotBind) { // 未绑定支付宝时弹出绑定弹窗

                    val dialog = AddAlipayAccountDialog()
                    dialog.onConfirm = { account ->
                        vm.updateAliPayAccount(this, account)
                        dialog.dismiss()
                        refreshData()
                    }
                    dialog.show(supportFragmentManager, "ali_dialog")

                } else {
                    // A tier must be chosen; after this check the !! on its id below cannot fail.
                    if (this.amountAdapter.mCurrent?.id == null) {
                        ToastUtil.show(R.string.need_withdraw_amount)
                    } else {
                        vm.withdraw(this, WithDrawRequest(
                                ruleId = this.amountAdapter.mCurrent?.id?.toString()!!,
                                cashType = cashType,
                        ))
                    }
                }
            }
            "wx" -> {

                if (vm.wxNotBind) {

                    val mobLoginUtil = MobLoginUtil()
                    mobLoginUtil.execute("wx", object : MobCallback {
                        override fun onSuccess(resp: Any?) {
                            runCatching {
                                // If the response is not LoginData, the cast throws inside
                                // runCatching and no account is bound.
                                val loginData = resp as LoginData
                                vm.updateWxAccount(this@WithdrawActivity, loginData.openID)
                                refreshData()
                            }
                        }

                        // Errors, cancellation and finish are ignored, so wxNotBind stays set and
                        // the next submit starts login again.
                        override fun onError() {}

                        override fun onCancel() {}

                        override fun onFinish() {}
                    })

                } else {
                    if (this.amountAdapter.mCurrent?.id == null) {
                        ToastUtil.show(R.string.need_withdraw_amount)
                    } else {

                        vm.withdraw(this, WithDrawRequest(
                                ruleId = this.amountAdapter.mCurrent?.id?.toString()!!,
                                cashType = cashType
                        ))
                    }
                }

            }
        }


    }

}
