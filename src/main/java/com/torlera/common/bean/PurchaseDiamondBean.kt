/*
 * One diamond purchase option read from JSON; id must be present, and isCheck is a mutable flag
 * with no JSONField mapping.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class PurchaseDiamondBean(
	@JSONField(name = "id")
	val id: Number,
	@JSONField(name = "money")
	val money: String?,
	@JSONField(name = "name")
	val name: String?,
	@JSONField(name = "coin")
	val coin: Number?,
	var isCheck: Boolean?
) : Serializable
