/*
 * Holds two nullable withdrawal counters that fastjson binds to keys matching the property names.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class WithDrawTimes(
    @JSONField(name = "cashTime")
    val cashTime : Int?, //	提现次数
    @JSONField(name = "dayCashNum")
    val dayCashNum : Int?,
)
