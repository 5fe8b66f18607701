/*
 * Binds a withdrawal account's numeric id and nullable account text through fastjson.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class WithdrawAccountBean(
    @JSONField(name = "id")
    val id: Number,
    @JSONField(name = "account")
    val account: String?,
)
