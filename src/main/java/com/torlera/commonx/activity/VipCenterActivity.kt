/*
 * Shows the VIP center: the user's avatar and name, buyable plans, plan benefits and VIP status,
 * and starts payment for the chosen plan. Observers set in onCreate push view-model LiveData into
 * the views. onResume reloads plans and status each time the screen returns, and the pay button
 * goes through a policy dialog before calling the view model.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.torlera.common.HtmlConfig
import com.torlera.common.bean.getAppConfig
import com.torlera.common.dialog.MustReadPolicyDialog
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityVipCenterBinding
import com.torlera.commonx.databinding.ItemVipContentBinding

class VipCenterActivity : CommonActivity<VipCenterVM>() {

    lateinit var binding: ActivityVipCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_vip_center
        )
        vm = initViewModel(VipCenterVM::class.java)
        binding.vm = vm
        val userBean = getAppConfig().userBean
        binding.avatar.setUserBean(userBean!!)
        binding.nickname.text = userBean.userNiceName
        // Each emission replaces the plan list and rebuilds the benefit rows from scratch, so
        // reloads do not duplicate them; a null payload leaves both empty.
        vm.vipCenterData.observe(this) {
            binding.vipPurchase.data = (
                it?.vipInfo?.toList() ?: listOf()
            )
            // Seeds the selection from the adaptor so the prices show without a tap.
            vm.vipPurchaseInfo.setValue(binding.vipPurchase.adaptor?.mCurrent)
            binding.vipRightGroup.removeAllViews()
            it?.vipContent?.forEach {
                val frameLayout = LayoutInflater.from(this)
                    .inflate(R.layout.item_vip_content, binding.vipRightGroup, false)
                ItemVipContentBinding.bind(frameLayout).also { itemBinding ->
                    itemBinding.name.text = it.name
                    Glide.with(frameLayout).load(it.icon).into(itemBinding.icon)
                }
                binding.vipRightGroup.addView(frameLayout)
            }
        }
        // A null selection still formats both strings, passing null as the price and length.
        vm.vipPurchaseInfo.observe(this) {
            binding.totalFee.text = getString(com.torlera.common.R.string.price_in_currency, it?.price)
            binding.feeInLength.text = getString(com.torlera.common.R.string.price_in_currency_length, it?.price, it?.length)
        }
        vm.vipStatusData.observe(this) {
            if (it == null) return@observe
            binding.vipGroup.visibility = View.VISIBLE
            binding.vipEndTime.text = getString(R.string.a_114, it.endTime)
        }
    }

    override fun onStart() {
        super.onStart()
        setHeadTitle(R.string.vip_center)
        // The callback passed to pay closes the screen.
        binding.payBtnOne.setOnClickListener {
            val dialog = MustReadPolicyDialog(HtmlConfig.HUIYUAN)
            dialog.titleId = com.torlera.common.R.string.vip_pay_policy
            dialog.onAgree = {
                vm.pay(this as FragmentActivity, binding.payMethod.currentMethod?.type) {
                    onBackPressed()
                }
            }
            dialog.safeShow(supportFragmentManager.beginTransaction())
        }
        binding.vipPurchase.onSelect = {
            vm.vipPurchaseInfo.setValue(it)
        }
        binding.payMethod.hideButton()
    }

    override fun onResume() {
        super.onResume()
        vm.loadVipInfo()
        vm.loadVipStatus()
    }
}
