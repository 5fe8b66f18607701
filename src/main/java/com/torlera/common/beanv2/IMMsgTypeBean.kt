/*
 * Reads just the msgType key from JSON; fastjson skips other keys by default.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class IMMsgTypeBean(
    @JSONField(name = "msgType")
    val msgType: String?
)
