/*
 * Holds one optional animation URL, read from the JSON key swf.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class SVGABean(
    @field:JSONField(name = "swf")
    val url: String?
)
