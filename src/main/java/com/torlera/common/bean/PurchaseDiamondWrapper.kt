/*
 * Carries the user's vote and coin totals, which may be null, with a purchase option list that
 * must not be null.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class PurchaseDiamondWrapper(
	@JSONField(name = "user_votes")
	val userVotes: Number?,
	@JSONField(name = "user_coin")
	val userCoin: Number?,
	@JSONField(name = "rule_list")
	val ruleList: List<PurchaseDiamondBean>
) : Serializable
