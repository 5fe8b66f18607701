/*
 * Pairs the my_list and list prop-card entries; either may be null.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class PropCardShopListInfo(
	@JSONField(name = "my_list")
	val myList:List<PropCardShopItemBean>?,
	@JSONField(name = "list")
	val list:List<PropCardShopItemBean>?
)
