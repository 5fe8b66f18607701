/*
 * Groups nullable votes, a CashRule list read from the cash_rules key, and tips text, all parsed
 * by fastjson.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class WithdrawInfo(
    @JSONField(name = "votes")
    val votes: Number?,
    @JSONField(name = "cash_rules")
    val cashRules: List<CashRule>?,
    @JSONField(name = "tips")
    val tips: String?,
)
