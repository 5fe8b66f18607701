/*
 * Serializes a required, non-null order number under the JSON key order_no.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class RealNameOKRequest(
    @JSONField(name = "order_no")
    val orderNo: String
)
