/*
 * Wraps an order number that fastjson writes and reads as order_no.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class PaySuccessNotifyReq(
    @JSONField(name = "order_no")
    val orderNo: String
)
