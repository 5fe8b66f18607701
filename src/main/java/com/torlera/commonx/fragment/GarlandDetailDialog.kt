/*
 * Renders a purchase detail dialog for a shop item, using itemData, userInfo, isCar and
 * onPurchaseClick inherited from PropertyDialog. render picks the animated or the avatar preview,
 * fills in the name, validity and price, and wires the buy button. For an item the user already
 * owns, the price and validity text are then overwritten.
 */
package com.torlera.commonx.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import com.torlera.commonx.R
import com.torlera.commonx.databinding.DialogGarlandDetailBinding

/**
 * 花环详情弹框
 * 继承属性弹框基类，包含花环预览、商品名称、有效期、价格和购买按钮
 */
class GarlandDetailDialog : PropertyDialog() {

    lateinit var binding: DialogGarlandDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogGarlandDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun render() {
        // 根据 isCar() 方法判断使用哪个预览视图，同时设置另一个隐藏
        if (isCar) {
            // 对于座驾，使用 aniamPreview 并调用 setData 方法
            binding.aniamPreview.setData(userInfo?.avatar, itemData?.swf)
            binding.avatarPreview.visibility = View.GONE
            binding.aniamPreview.visibility = View.VISIBLE
        } else {
            // 对于普通物品，使用 avatarPreview
            binding.avatarPreview.visibility = View.VISIBLE
            binding.aniamPreview.visibility = View.GONE
            binding.avatarPreview.setData(userInfo?.avatar, itemData?.swf)
        }
        
        // 渲染物品名称
        binding.itemName.text = itemData?.itemName
        
        // 渲染有效期
        binding.goodsTime.text = requireContext().getString(R.string.goods_time_unit, itemData?.unit)
        
        // 渲染价格
        binding.itemPrice.text = (itemData?.actualCoin ?: itemData?.coin).toString()
        
        // 设置购买按钮点击事件
        itemData?.let { item ->
            binding.buttonBuy.setOnClickListener {
                onPurchaseClick?.invoke(item, false)
            }
        }

        // This runs last, so it overrides the earlier text. itemPrice shows drop_item when the
        // item is equipped and use_it otherwise, and goodsTime shows endTime instead of the
        // formatted unit.
        if (itemData?.isMyProp() == true) {
            binding.icCoin.visibility = View.GONE
            binding.itemPrice.setText(
                if (itemData?.isEquipped() == true) {
                    R.string.drop_item
                } else {
                    R.string.use_it
                }
            )

            binding.goodsTime.text = itemData?.endTime
        }
    }
}
