/*
 * Outer reply envelope holding a ret code, a message and an optional nested BizResult typed by B.
 */
package com.torlera.commonx.common

import com.alibaba.fastjson.annotation.JSONField

data class HttpResult<B>(
    @JSONField(name = "ret")
    val ret: Int,
    @JSONField(name = "data")
    val data: BizResult<B>?,
    @JSONField(name = "msg")
    val msg: String,
)
