/*
 * Bonus activity info read from the keys activeTime, prizeNumber and activeEndTime; each may be
 * null.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class BonusInfoBean(
    @JSONField(name = "activeTime")
    val time: Int?,
    @JSONField(name = "prizeNumber")
    val count: Int?,
    @JSONField(name = "activeEndTime")
    val endTime: Long?
) {
}
