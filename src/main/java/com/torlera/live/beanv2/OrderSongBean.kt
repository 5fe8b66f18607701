/*
 * Describes one order-song entry that fastjson maps from snake_case keys, with started() derived
 * from the numeric status code.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class OrderSongBean(
    @field:JSONField(name = "id")
    val id: Number?,
    @field:JSONField(name = "mic_uid")
    val micUID: String?,
    @field:JSONField(name = "uid")
    val uid: String?,
    @field:JSONField(name = "addtime")
    val addtime: String?,
    @field:JSONField(name = "status")
    val status: Number?,
    @field:JSONField(name = "stream")
    val stream: String?,
    @field:JSONField(name = "position")
    val position: Number?,
    @field:JSONField(name = "user_nickname")
    val userNickname: String?,
    @field:JSONField(name = "avatar")
    val avatar: String?,
    @field:JSONField(name = "garland_url")
    val garlandUrl: String?,
) {
    /**
     * The check uses equals against an Int 1, so only an Int 1 passes; null, 0, 2, or a Long or
     * Double 1 from the parser all give false.
     */
    fun started(): Boolean {
        return status== 1
    }
}
