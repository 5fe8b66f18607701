/*
 * Shows a purchasable prop card using the same layout as LiangDetailDialog. It hides the ID,
 * ID-time and renew views, and shows the name, price, optional validity and thumbnail. The only
 * action is the buy button, which calls onPurchaseClick with the item and false.
 */
package com.torlera.commonx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.torlera.commonx.R
import com.torlera.commonx.databinding.DialogLiangDetailBinding

class PropCardDetailDialog : PropertyDialog() {
    lateinit var binding: DialogLiangDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLiangDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun render() {
        binding.currentId.visibility = View.GONE
        binding.currentIdTime.visibility = View.GONE
        binding.renewBtn.visibility = View.GONE
        binding.liangTxt.text = itemData?.itemName
        binding.itemPrice.text = (itemData?.actualCoin ?: itemData?.coin).toString()
        // The validity line appears only when unit is non-blank.
        if (itemData?.unit.isNullOrBlank()) {
            binding.validTime.visibility = View.GONE
        } else {
            binding.validTime.visibility = View.VISIBLE
            binding.validTime.text = getString(R.string.valid_date, itemData?.unit)
        }

        // A blank or null thumb hides the image.
        if (itemData?.thumb.isNullOrBlank()) {
            binding.liangImg.visibility = View.GONE
        } else {
            binding.liangImg.visibility = View.VISIBLE
            Glide.with(requireContext()).load(itemData?.thumb).into(binding.liangImg)
        }

        // The buy listener is wired only when itemData is non-null.
        itemData?.run {
            binding.buttonBuy.setOnClickListener {
                onPurchaseClick?.invoke(this, false)
            }
        }
    }
}
