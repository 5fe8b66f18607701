/*
 * Holds a red-rain claim result as raw strings, with helpers that turn the win, empty and
 * countdown values into usable types.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class GiftRedRainClaimBean : Serializable {
    /**
     * 抢红包的用户获得的钱数
     */
    @JSONField(name = "coin")
    var coin: String? = null

    /**
     * 红包雨是否已经开始
     */
    @JSONField(name = "has_started")
    var hasStarted: String? = null

    /**
     * 红包是否为空
     */
    @JSONField(name = "is_empty")
    var isEmpty: String? = null

    /**
     * 是否中奖
     */
    @JSONField(name = "is_win")
    var isWin: String? = null

    /**
     * 红包ID
     */
    @JSONField(name = "rain_id")
    var rainId: String? = null

    /**
     * 距离红包雨开始的时间
     */
    @JSONField(name = "remain_start_seconds")
    var remainStartSeconds: String? = null

    /**
     * 红包雨开始时间
     */
    @JSONField(name = "start_time")
    var startTime: String? = null

    /**
     * 用户的余额
     */
    @JSONField(name = "user_coin")
    var userCoin: String? = null

    /**
     * Only the exact string "1" means a win, so null, "0" or "true" all give false.
     */
    fun won(): Boolean {
        return "1" == isWin
    }

    /**
     * Uses the same rule for is_empty, where only "1" counts as an empty pack.
     */
    fun emptyPack(): Boolean {
        return "1" == isEmpty
    }

    /**
     * Null or non-integer text falls back to 0. For example, "12" gives 12 and "5.5" gives 0.
     */
    fun remainStartSecondsInt(): Int {
        return remainStartSeconds?.toIntOrNull() ?: 0
    }
}
