/*
 * Carries the room-entry request, naming the JSON key for each field, with only liveUid, mobileId
 * and stream allowed to be null.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class EnterRoomReq(
    @field:JSONField(name = "liveuid")
    val liveUid: String?,
    /**
     * 手机唯一ID
     */
    @field:JSONField(name = "mobileid")
    val mobileId: String?,
    @field:JSONField(name = "stream")
    val stream: String?,
    @field:JSONField(name = "city")
    val city: String,
    @field:JSONField(name = "uid")
    val uid: String,
    @field:JSONField(name = "token")
    val token: String,
    @field:JSONField(name = "version_code")
    val versionCode: String,
    @field:JSONField(name = "version_name")
    val versionName: String
)
