package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * description：vip充值REQ
 **/
data class GetVipOrderReq(
    @field:JSONField(name = "vip_id") val vipId: String?,
    @field:JSONField(name = "pay_type") val payType: String?
)
