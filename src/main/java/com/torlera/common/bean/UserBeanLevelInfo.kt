/*
 * Describes a user level entry parsed from JSON, with numeric levelid, level_up, addtime and id
 * values and string levelname, colour, thumb, thumb_mark, bg and levelname_en fields.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every property is a nullable val, so missing keys stay null and no field can be reassigned after
 * parsing.
 */
data class UserBeanLevelInfo constructor(
    @field:JSONField(name = "levelid")
    val levelId: Number?,
    @field:JSONField(name = "levelname")
    val levelName: String?,
    @field:JSONField(name = "level_up")
    val levelUp: Number?,
    @field:JSONField(name = "addtime")
    val addtime: Number?,
    @field:JSONField(name = "id")
    val id: Number?,
    @field:JSONField(name = "thumb")
    val thumb: String?,
    @field:JSONField(name = "colour")
    val colour: String?,
    @field:JSONField(name = "thumb_mark")
    val thumbMark: String?,
    @field:JSONField(name = "bg")
    val bg: String?,
    @field:JSONField(name = "levelname_en")
    val levelnameEn: String?,
)
