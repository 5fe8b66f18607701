/*
 * Immutable profile data that ShareInfo carries under its agent key; every field is nullable, so
 * absent keys become null, and sex is the only numeric one.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class ShareAgentInfo(
    @field:JSONField(name = "user_nickname")
    val userNickname: String?,
    @field:JSONField(name = "user_code")
    val userCode: String?,
    @field:JSONField(name = "serverAge")
    val serverAge: String?,
    @field:JSONField(name = "avatar")
    val avatar: String?,
    @field:JSONField(name = "city")
    val city: String?,
    @field:JSONField(name = "id")
    val id: String?,
    @field:JSONField(name = "sex")
    val sex: Int?
) {

}
