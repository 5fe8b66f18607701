/*
 * Holds the user's treasure box entry from JSON, with its count kept as a String.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class GachaMyBox(
        @JSONField(name = "img")
        val image: String?,
        @JSONField(name = "number")
        val count: String?,
        @JSONField(name = "name")
        val name: String?,
        @JSONField(name = "id")
        val id: String?
)
