/*
 * Holds one prop-card shop entry read from JSON by fastjson under snake_case keys, and converts it
 * into a UserFunItemBean so the entry can be shown as an item.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class PropCardShopItemBean(
	@JSONField(name = "id")
	val id:String?, 	// 商品id
	@JSONField(name = "giftname")
	val giftName:String?,		// 道具名称
	@JSONField(name = "gifticon")
	val giftIcon:String?,		// 道具图标url
	@JSONField(name = "needcoin")
	val needCoin:String?,		//道具需要金币
	@JSONField(name = "unit")
	val unit:String?,
	@JSONField(name = "bag_use_type")
	val bagUseType:String?,
	@JSONField(name = "can_send")
	val canSend: String?,
	@JSONField(name = "nums")
	val nums: String?,
){
	/**
	 * An id or needCoin that is null or not a number becomes 0L, while actualCoin keeps the raw
	 * needCoin string; isOwned true sets equipStatus to 0, otherwise it stays null.
	 */
	fun toUserFunItemBean(isOwned: Boolean = false): UserFunItemBean {
		return UserFunItemBean(
			id = id?.toLongOrNull()?:0L,
			giftName,
			giftIcon,
			swf = null,
			swfTime = null,
			coin = needCoin?.toLongOrNull()?:0L,
			unit ,
			nums,
			equipStatus = if (isOwned) 0 else null,
			endTime = null,
			vipPrice = null,
			actualCoin = needCoin,
			liangUrl = null
		)
	}
}
