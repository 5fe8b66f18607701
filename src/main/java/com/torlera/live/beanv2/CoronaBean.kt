/*
 * Holds a user record with amount, garland URL and coronation values, parsed by fastjson from
 * snake_case keys. Amount and coronation are typed Number, so integer or decimal JSON fits, and
 * any field may be null.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class CoronaBean(
        @field:JSONField(name = "user_id") val userId: String?,
        @field:JSONField(name = "avatar") val avatar: String?,
        @field:JSONField(name = "user_nickname") val nickname: String?,
        @field:JSONField(name = "user_code") val userCode: String?,
        @field:JSONField(name = "amount") val amount: Number?,
        @field:JSONField(name = "garland_url") val garlandUrl: String?,
        @field:JSONField(name = "coronation") val coronation: Number?,
        @field:JSONField(name = "up_remark") val upRemark: String?
)
