/*
 * Maps one viewer record from fastjson's snake_case keys onto properties; every field except the
 * required id may be null.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class ViewerBean(
    @JSONField(name = "user_id")
    val id: String,
    @JSONField(name = "avatar")
    val avatar: String?,
    @JSONField(name = "user_nickname")
    val nickName: String?,
    @JSONField(name = "user_code")
    val userCode: String?,
    @JSONField(name = "amount")
    val amount: Number?
)
