/*
 * Holds a business-level reply: a numeric code, message text and an optional typed info payload.
 */
package com.torlera.commonx.common

import com.alibaba.fastjson.annotation.JSONField

data class BizResult<B>(
    @JSONField(name = "code")
    val code: Int,
    @JSONField(name = "msg")
    val msg: String,
    @JSONField(name = "info")
    val info: B?
)
