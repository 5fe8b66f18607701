/*
 * Minimal user profile with a required numeric id plus a nullable nickname, avatar and signature;
 * nickname is read from the JSON key user_nickname.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class UserBaseInfoSimpleBean constructor(
    @field:JSONField(name = "id")
    var id: Number,
    @field:JSONField(name = "user_nickname")
    var nickname: String?,
    @field:JSONField(name = "avatar")
    var avatar: String?,
    @field:JSONField(name = "signature")
    var signature: String?
)
