/*
 * Carries one live-room prop message that fastjson fills through field annotations; every value is
 * nullable, so a missing key leaves null.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

/**
 * Property userName reads the key toUserName, and ct stays a raw JSONObject and is the only var.
 */
data class OnLiveSendPropMsg(
    @field:JSONField(name = "toUserName")
    val userName:String?,
    @field:JSONField(name = "avatar")
    val avatar:String?,
    @field:JSONField(name = "action")
    val action:String?,
    @field:JSONField(name = "ct")
    var ct:JSONObject?,
    @field:JSONField(name = "garland_url")
    val garlandUrl:String?,//头像框地址
    @field:JSONField(name = "liang_url")
    val liangUrl:String?,//靓号地址
    @field:JSONField(name = "type")
    val propType: String?,
    @field:JSONField(name = "ispack")
    val ispack:String?,
)
