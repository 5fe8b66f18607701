/*
 * Maps edit-limit fields from snake_case JSON keys via fastjson, all as nullable strings.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Counts stay strings; parse them before arithmetic.
 */
data class ProfileEditCardInfo(
    @JSONField(name = "free_limit")
    val freeLimit: String?,
    @JSONField(name = "free_used")
    val freeUsed: String?,
    @JSONField(name = "free_remain")
    val freeRemain: String?,
    @JSONField(name = "card_giftid")
    val cardGiftId: String?,
    @JSONField(name = "card_nums")
    val cardNums: String?
)
