/*
 * Request body with optional item ids, a count and a status. Each defaults to null, so callers set
 * only the fields they need.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class BuyUsePropertyRequest(
    @JSONField(name = "garland_id") val garlandId: String? = null,
    @JSONField(name = "car_id")val carId: String? = null,
    @JSONField(name = "liang_id")val liangId: String? = null,
    @JSONField(name = "giftid")val giftId: String? = null,
    @JSONField(name = "nums")val nums: Int? = null,
    @JSONField(name = "status")val status: Number? = null
)
