/*
 * Drives the wallet screen. onCreate binds the layout to a MyWalletNewVM, starts its three loads,
 * and observes each LiveData to fill the balance, income, sharer and inviter fields. A null amount
 * is shown as "0.00". The buttons route to withdraw, diamond exchange, two detail lists, the bill
 * detail and a share popup. The two list routes pass the text that is currently on screen, so they
 * carry whatever the observers last wrote.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.XPopup
import com.torlera.common.utils.ClickUtil
import com.torlera.common.utils.RouteUtil
import com.torlera.common.widget.ShareDialog
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityMyWalletNewBinding

class MyWalletNewActivity : CommonActivity<MyWalletNewVM>() {
    lateinit var binding: ActivityMyWalletNewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_wallet_new)
        binding.vm = initViewModel(MyWalletNewVM::class.java)
        changeStatusBarWhite(true)
        // The loads start before the observers are added. LiveData hands its latest value to an
        // observer once the activity is active, so a result that arrives early is still shown.
        vm.getIncomeSum()
        vm.getSharingRevenueIncome()
        vm.getShareData()
        vm.incomeSumData.observe(this) { bean ->
            bean ?: return@observe
            binding.tvWalletBalance.text = bean.votes ?: "0.00"
            binding.tvMonthsIncome.text = bean.monthVotes ?: "0.00"
            binding.tvTotalIncome.text = bean.votesTotal ?: "0.00"
            // Unlike the amounts, countAll has no "0.00" fallback and is shown through toString.
            binding.tvWhoISharingWith.text = bean.countAll.toString()
        }

        vm.incomeSharingData.observe(this) { bean ->
            bean ?: return@observe
            binding.tvSharingRevenueIncome.text = bean.inviteAll ?: "0.00"
        }

        vm.shareInfoData.observe(this) { info ->
            binding.tvName.text = info?.agent?.userNickname
            // For example, sex 2, serverAge 25 and city X give "女 | 25岁  | X". Any other sex
            // value, including a missing agent, gives "男".
            val age = "${if (info?.agent?.sex == 2) "女" else "男"} | ${info?.agent?.serverAge}岁  | "+info?.agent?.city
            binding.tvDesc.text = age
            binding.avatar.setData(info?.agent?.avatar, null)
            // The listener is set again on each emission, so a tap always uses the latest info.
            binding.clWhoInviteMe.setOnClickListener {

                if (!ClickUtil.canClick()) {
                    return@setOnClickListener
                }

                // The tap does nothing when canClick() is false or the agent has no id.
                info?.agent?.id ?: return@setOnClickListener
                RouteUtil.forwardUserHome(mContext, info?.agent?.id)
            }
        }

        binding.tvWithdraw.setOnClickListener {
            // 跳转提现
            RouteUtil.forwardWithdraw(this)
        }
        binding.tvDiamondExchange.setOnClickListener {
            // 跳转钻石兑换
            RouteUtil.forwardExchangeDiamond(this)
        }

        binding.tvSharingRevenueIncomeCheck.setOnClickListener {
            // 跳转分享收入明细列表
            RouteUtil.forwardGuestNewList(this, binding.tvSharingRevenueIncome.text.toString())
        }


        binding.tvWhoISharingWithCheck.setOnClickListener {
            // 跳转我分享的人列表
            RouteUtil.forwardGuestPeopleNewList(this, binding.tvWhoISharingWith.text.toString())
        }

        binding.tvBillDetails.setOnClickListener {
            RouteUtil.forwardBillDetail(this, "KEY_INCOME_DETAIL")
        }

        binding.tvInviteFriends.setOnClickListener {
            val dialog = ShareDialog(this)
            XPopup.Builder(this).asCustom(dialog).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // The title is set again on every start, not only once in onCreate.
        setHeadTitle(R.string.wallet)
    }
}
