/*
 * Pairs a numeric id with a nullable votes string from JSON.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class CashRule(
    @JSONField(name = "id")
    val id: Number,
    @JSONField(name = "votes")
    val votes: String?,
)
