/*
 * Holds only a nullable integer code, read from the code key.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class SyInfoBean(
    @JSONField(name = "code")
    val code: Int?,
) : Serializable
