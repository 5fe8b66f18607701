/*
 * Holds a pairing record parsed by fastjson: ids, a type, add and end times as Long, a gift id and
 * the nested cp_user UserBean.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.bean.UserBean

/**
 * Every property defaults to null, so the class has a no-argument constructor and any missing key
 * stays null.
 */
data class CpUserInfo(
        @field:JSONField(name = "id") val id: Int? = null,
        @field:JSONField(name = "uid") val uid: Int? = null,
        @field:JSONField(name = "type") val type: Int? = null,
        @field:JSONField(name = "add_time") val addTime: Long? = null,
        @field:JSONField(name = "end_time") val endTime: Long? = null,
        @field:JSONField(name = "cp_uid") val cpUid: Int? = null,
        @field:JSONField(name = "giftId") val giftId: Int? = null,
        @field:JSONField(name = "cp_user") val cpUser: UserBean? = null
)
