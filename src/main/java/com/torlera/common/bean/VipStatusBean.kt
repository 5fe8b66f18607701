/*
 * Holds the VIP type and end time from the JSON keys "type" and "endtime".
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class VipStatusBean(
        @JSONField(name = "type") val vipType: Number?,
        @JSONField(name = "endtime") val endTime: String?
) {
    /**
     * 是否为vip
     */
    fun checkVip(): Boolean {
        // A null type means not VIP, and toInt truncates, so a type of 0.5 becomes 0 and gives
        // false.
        return vipType != null && vipType.toInt() > 0
    }
}
