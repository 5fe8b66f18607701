/*
 * Carries live-room check fields that fastjson maps from snake_case JSON keys such as type_val and
 * live_sdk. Every field is nullable, so a missing key yields null, and the class is Serializable.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class CheckLiveBean(
        @field:JSONField(name = "type") val type: Int?,
        @field:JSONField(name = "type_val") val typeVal: String?,
        @field:JSONField(name = "type_msg") val typeMsg: String?,
        @field:JSONField(name = "live_type") val liveType: Int?,
        @field:JSONField(name = "voice_type") val voiceType: Int?,
        @field:JSONField(name = "room_type") val roomType: Int?,
        @field:JSONField(name = "stream") val stream: String?,
        @field:JSONField(name = "live_sdk") val liveSdk: String?) : Serializable
