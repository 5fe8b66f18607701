/*
 * Bottom sheet that lists diamond top-up rules in a three-column grid and pays for the selected
 * one. onCreateView inflates the binding and obtains PurchaseDiamondVM, onViewCreated wires the
 * grid, pay widget and observer, and onStart asks the VM for pay info. Each pay-info result
 * refills ruleListData in place and refreshes the adapter; picking a rule updates the pay button
 * text, and confirming starts payment with the chosen pay type and selected rule id.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.utils.DpUtil
import com.torlera.commonx.R
import com.torlera.commonx.databinding.DialogPurchaseDiamondBinding
import com.torlera.commonx.widget.DiamondGridPurchaseAdapter

class PurchaseDiamondDialog : BottomSheetDialogFragment() {
    private val ruleListData = mutableListOf<PurchaseDiamondBean>()
    /**
     * The adapter shares this exact list, which is why the observer clears and refills it instead
     * of assigning a new one.
     */
    val gridPurchaseAdapter = DiamondGridPurchaseAdapter(ruleListData)
    lateinit var binding: DialogPurchaseDiamondBinding
    lateinit var vm: PurchaseDiamondVM

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPurchaseDiamondBinding.inflate(inflater, container, false)
        // Scoped to this dialog, so the view model and its LiveData last only as long as the
        // dialog does.
        vm = ViewModelProviders.of(this)[PurchaseDiamondVM::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRuleData()

        // The dialog closes as soon as the order request is started, not when payment ends; vm.pay
        // is handed the activity so the payment flow outlives this dialog.
        binding.paySliver.onConfirmPay = {
            vm.pay(requireActivity(), it, gridPurchaseAdapter.mCurrent?.id) {
            }
            dismissAllowingStateLoss()
        }
        gridPurchaseAdapter.onSelected = {
            binding.paySliver.payValueText = getString(R.string.top_up_with_price, it.money)
        }
        // The fragment itself is the lifecycle owner here, and every new pay-info value replaces
        // the balance text and the whole rule list.
        vm.payInfoBeanData.observe(this) {
            binding.balance.text = getString(R.string.balance, it.userCoin)
            ruleListData.clear()
            ruleListData.addAll(it.ruleList)
            gridPurchaseAdapter.notifyDataSetChanged()
        }
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so the balance and rules are fetched again whenever it
        // becomes visible.
        vm.getPayInfo()
    }

    fun setUpRuleData() {
        binding.ruleList.apply {
            adapter = gridPurchaseAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                ItemDecoration(
                    requireContext(),
                    requireContext().getColor(R.color.transparent),
                    0f,
                    DpUtil.dp2px(8)
                )
            )
        }
    }
}
