/*
 * Pairs a garland's nullable thumb and swf strings from JSON.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class UserBeanGarland(
    @field:JSONField(name = "thumb")
    val thumb: String?,
    @field:JSONField(name = "swf")
    val swf: String?
)
