/*
 * Shows a detail dialog for one item from PropertyDialog's itemData and userInfo, filled in
 * render(). The buy button calls onPurchaseClick with the item and false. The renew button first
 * asks for confirmation in a simple dialog, then calls onPurchaseClick with true. The view shows
 * either an image or the item name depending on liangUrl. For owned items (isMyProp), the price
 * field becomes a use/drop label.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.torlera.common.utils.DialogUitl
import com.torlera.commonx.R
import com.torlera.commonx.databinding.DialogLiangDetailBinding

class LiangDetailDialog : PropertyDialog() {
    lateinit var binding: DialogLiangDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLiangDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun render() {
        binding.currentId.text = getString(R.string.current_id, userInfo?.userCode)
        // A null endTime falls back to the "forever" string.
        binding.currentIdTime.text = getString(R.string.current_id_time, itemData?.endTime ?: getString(R.string.forever))
        binding.liangTxt.text = itemData?.itemName
        // Owned items show their end time; other items show the validity period built from unit.
        binding.validTime.text = if (itemData?.isMyProp() == true) getString(R.string.end_time, itemData?.endTime)
                                    else getString(R.string.valid_date, itemData?.unit)
        // actualCoin takes priority over coin; if both are null, Kotlin's nullable toString yields
        // the text "null".
        binding.itemPrice.text = (itemData?.actualCoin ?: itemData?.coin).toString()

        // Listeners and visibility below are set only when itemData is non-null; inside run, this
        // is the item handed to onPurchaseClick.
        itemData?.run {
            binding.buttonBuy.setOnClickListener {
                onPurchaseClick?.invoke(this, false)
            }

            binding.renewBtn.setOnClickListener {
                // The confirmation text and the renew button label use the same price and unit,
                // preferring actualCoin.
                DialogUitl.showSimpleDialog(requireContext(), getString(R.string.renew_item),
                    getString(R.string.renew_item_value, actualCoin ?: coin, unit),
                    true
                ) { _, _ ->
                    onPurchaseClick?.invoke(this, true)

                    // This dismisses the detail dialog after the renew purchase is requested.
                    dismissAllowingStateLoss()
                }
            }

            // A null or blank liangUrl shows the text name instead of loading an image.
            if (this.liangUrl.isNullOrBlank()) {
                binding.liangImg.visibility = View.GONE
                binding.liangTxt.visibility = View.VISIBLE
            }
            else {
                binding.liangImg.visibility = View.VISIBLE
                binding.liangTxt.visibility = View.GONE
                Glide.with(requireContext()).load(this.liangUrl).into(binding.liangImg)
            }

            if (isMyProp()) {
                binding.renewBtn.visibility = View.VISIBLE
                binding.renewBtn.text = getString(R.string.renew_item_value, actualCoin ?: coin, unit)
            }
            else binding.renewBtn.visibility = View.GONE
        }

        // This overrides the price text set earlier, so owned items show drop_item when equipped
        // and use_it otherwise, with the coin icon hidden.
        if (itemData?.isMyProp() == true) {
            binding.icCoin.visibility = View.GONE
            binding.itemPrice.setText(if (itemData?.isEquipped() == true) R.string.drop_item else R.string.use_it)
        }
    }
}
