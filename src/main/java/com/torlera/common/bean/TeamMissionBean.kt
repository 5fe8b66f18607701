/*
 * Holds a team mission's target and current title and value, with a unit and an image, mapped from
 * snake_case JSON keys by fastjson; every field defaults to null.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class TeamMissionBean(
    @field:JSONField(name = "target_title")
    val targetTitle: String? = null,
    @field:JSONField(name = "now_title")
    val nowTitle: String? = null,
    @field:JSONField(name = "target_value")
    var targetValue: Number? = null,
    @field:JSONField(name = "now_value")
    var nowValue: Number? = null,
    @field:JSONField(name = "unit")
    val unit: String? = null,
    @field:JSONField(name = "img")
    val img: String? = null,
)
