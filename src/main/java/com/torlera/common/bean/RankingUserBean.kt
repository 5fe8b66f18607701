/*
 * One ranking row read from JSON; attention is its only mutable field, so the follow state can be
 * updated in place.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class RankingUserBean(
	@JSONField(name = "user_id")
	@Deprecated("DON NOt SHOW")
	val userId: Number,
	@JSONField(name = "avatar")
	val avatar: String?,
	@JSONField(name = "user_nickname")
	val userNickname: String?,
	@JSONField(name = "user_code")
	val userCode: String?,
	@JSONField(name = "amount")
	val amount: Number?,
	@JSONField(name = "garland_url")
	val garlandUrl: String?,
	@JSONField(name = "attention")
	var attention: Number?
){
	/**
	 * True only when attention equals the Int 1; null or any other value gives false.
	 */
	fun checkFollow():Boolean = attention == 1
}
