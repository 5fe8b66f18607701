package com.torlera.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.common.R
import com.torlera.commonx.widget.DiamondGridPurchaseAdapter
import com.torlera.common.bean.PurchaseDiamondBean
import com.torlera.common.custom.ItemDecoration
import com.torlera.common.databinding.DialogPurchaseDiamondLiveBinding
import com.torlera.common.utils.DpUtil

/**
 * Bottom sheet for buying diamonds. The view model is shared with the host activity, and
 * onPaySuccess runs only after a payment succeeds.
 */
class LivePurchaseDiamondDialog : BottomSheetDialogFragment() {
    lateinit var binding: DialogPurchaseDiamondLiveBinding
    var isSavedInstance = false
    lateinit var vm: PurchaseDiamondVM
    private val ruleListData = mutableListOf<PurchaseDiamondBean>()
    /**
     * The adapter holds ruleListData itself, so the observer refills that same list in place and
     * then notifies.
     */
    val gridPurchaseAdapter = DiamondGridPurchaseAdapter(ruleListData)

    var onPaySuccess: (()->Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPurchaseDiamondLiveBinding.inflate(inflater, container, false)
        // Scoped to the activity, so pay info outlives this dialog and is shared with anything
        // else using the same view model.
        vm = ViewModelProvider(requireActivity())[PurchaseDiamondVM::class.java]
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        isSavedInstance = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRuleData()
        binding.paySliver.onConfirmPay = { value ->
            dismissAllowingStateLoss()
            // Runs after the dialog is dismissed, so onPaySuccess must not touch this dialog's
            // views. With nothing selected, a null id is passed.
            vm.pay(requireActivity(),value,gridPurchaseAdapter.mCurrent?.id){
                onPaySuccess?.invoke()
            }
        }
        gridPurchaseAdapter.onSelected = { purchaseDiamondBean ->
            binding.paySliver.payValueText = getString(R.string.top_up_with_price, purchaseDiamondBean.money)
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        // Each emission replaces the whole rule list and the balance text.
        vm.payInfoBeanData.observe(this){
            binding.balance.text = getString(R.string.price_in_currency, it.userCoin)
            ruleListData.clear()
            ruleListData.addAll(it.ruleList)
            gridPurchaseAdapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.run {
            // Clears the sheet container's background so only the layout's own background shows.
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                setBackgroundResource(android.R.color.transparent)
            }
        }
        // Pay info is fetched again on every start, not just the first.
        vm.getPayInfo()
    }

    fun setUpRuleData() {
        binding.ruleList.run {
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
