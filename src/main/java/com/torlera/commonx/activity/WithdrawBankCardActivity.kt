/*
 * Lists the user's bank cards for a withdrawal, lets them add a card through a dialog, and submits
 * a withdrawal for the adapter's current card. onCreate reads three intent extras, observes the
 * view model's card list to refill the adapter and hint text, and then starts loading. A confirmed
 * new card is uploaded, and then the list is reloaded.
 */
package com.torlera.commonx.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlera.common.adapter.MyBankCardAdaptor
import com.torlera.common.bean.WithDrawRequest
import com.torlera.common.dialog.AddBankCardDialog
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ActivityWithdrawBankBinding
import com.torlera.commonx.utils.StatusBarUtil

class WithdrawBankCardActivity : CommonActivity<WithdrawBankCardVM>() {
    /**
     * These are the intent extra keys: the tip text shown on screen, and the rule id and cash type
     * copied into each withdrawal request.
     */
    companion object {
        const val WITHDRAW_TIP_KEY = "WITHDRAW_TIP_KEY"
        const val WITHDRAW_RULE_KEY = "WITHDRAW_RULE_KEY"
        const val WITHDRAW_CASHTYPE_KEY = "WITHDRAW_CASHTYPE_KEY"
    }

    lateinit var binding: ActivityWithdrawBankBinding

    /**
     * The adapter starts empty; the observer below replaces its methodList on every card-list
     * update.
     */
    private val bankAdpt = MyBankCardAdaptor(listOf())
    var mRuleId: String? = null
    var mCashType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_bank)
        binding.vm = initViewModel(WithdrawBankCardVM::class.java)
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)

        binding.bankCardList.adapter = bankAdpt
        binding.bankCardList.layoutManager = LinearLayoutManager(this)

        binding.withdrawTips.text = intent.getStringExtra(WITHDRAW_TIP_KEY)
        mRuleId = intent.getStringExtra(WITHDRAW_RULE_KEY)
        mCashType = intent.getStringExtra(WITHDRAW_CASHTYPE_KEY)
        vm.bankCardList.observe(this, Observer { list ->
            bankAdpt.methodList = list
            bankAdpt.notifyDataSetChanged()

            // For example, one card gives choose_bank_card, three cards give withdraw_target, and
            // an empty list gives no_bank_card.
            val hintResId = if (list.size == 1) {
                R.string.choose_bank_card
            } else if (list.size > 1) {
                R.string.withdraw_target
            } else {
                R.string.no_bank_card
            }
            binding.withdrawHint.setText(hintResId)
        })

        binding.withdrawBtn.setOnClickListener {
            // Requires both extras and a selected card; does nothing while any of them is null.
            val ruleId = mRuleId ?: return@setOnClickListener
            val cashType = mCashType ?: return@setOnClickListener
            val card = bankAdpt.mCurrent ?: return@setOnClickListener
            vm.withdraw(WithDrawRequest(ruleId, cashType, card.id.toString()))
        }
        // This loads both the cards and the card types; cards reach the screen only through the
        // observer above.
        vm.getData()
    }

    override fun onStart() {
        super.onStart()

        setHeadTitle(R.string.withdraw_target)

        // The listener is set in onStart, so it is reassigned each time the activity becomes
        // visible, replacing the earlier one.
        binding.addCard.setOnClickListener {
            val dialog = AddBankCardDialog(this)
            // Card types come from the latest getData result; until it arrives, the dialog gets an
            // empty list.
            dialog.cardInfoList = vm.bankCardTypeList.value ?: listOf()
            dialog.onCardConfirm = {
                if (it != null) {
                    // The dialog closes and the list reloads only when uploadBankCard invokes this
                    // callback.
                    vm.uploadBankCard(it) {
                        dialog.dismiss()
                        vm.getData()
                    }
                }
            }
            dialog.show(supportFragmentManager, "add_bank_card")
        }
    }
}
