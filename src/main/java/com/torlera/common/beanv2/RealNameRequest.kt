/*
 * Pairs a required real name and ID card number under snake_case JSON keys.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class RealNameRequest(
    @JSONField(name = "real_name")
    val realName: String,
    @JSONField(name = "id_card")
    val idCard: String
)
