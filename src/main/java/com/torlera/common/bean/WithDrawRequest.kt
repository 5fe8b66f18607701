/*
 * Withdrawal request body; fastjson maps its fields to snake_case keys, and bankId defaults to
 * null.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class WithDrawRequest(
    @JSONField(name = "rule_id")
    val ruleId: String,
    @JSONField(name = "cash_type")
    val cashType: String,
    @JSONField(name = "bank_id")
    val bankId : String? = null
)
