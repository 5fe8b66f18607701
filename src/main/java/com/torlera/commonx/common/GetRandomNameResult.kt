/*
 * Carries a nullable nickname parsed from a JSON nickname field.
 */
package com.torlera.commonx.common

import com.alibaba.fastjson.annotation.JSONField

data class GetRandomNameResult(
    @JSONField(name = "nickname")
    val nickname: String?
)
