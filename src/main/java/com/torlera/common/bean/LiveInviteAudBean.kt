/*
 * Parsed invite record with target uid, name, avatar and state, all nullable.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class LiveInviteAudBean(
    @JSONField(name = "touid")
    val toUid: String? = null,
    @JSONField(name = "toname")
    val toName: String? = null,
    @JSONField(name = "avatar")
    val avatar: String? = null,
    @JSONField(name = "state")
    val state: String? = null
) {
    /**
     * True only when state is exactly "1"; null or any other value gives false.
     */
    fun checkAgree() = state == "1"
}
