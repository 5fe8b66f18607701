package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * description：获取下单 REQ
 **/
data class GetOrderReq(
    @field:JSONField(name = "rule_id") val ruleId: String?,
    @field:JSONField(name = "pay_type") val payType: String?
)
