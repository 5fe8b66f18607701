package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

/**
 * Caption: 用户守护信息
 */
data class GuardianUserInfo(
    @JSONField(name = "uid")
    val uid: Int? = null,
    @JSONField(name = "user_nickname")
    val userNickname: String? = null,
    @JSONField(name = "avatar")
    val avatar: String? = null,
    @JSONField(name = "coin")
    val coin: String? = null,
    @JSONField(name = "level")
    val level: String? = null
)
