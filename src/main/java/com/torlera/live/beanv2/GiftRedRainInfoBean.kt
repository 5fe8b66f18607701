/*
 * Holds one red-rain gift event as nullable strings mapped by fastjson, and turns them into flags
 * and numbers. Nothing is parsed on read. The helper methods parse the strings when they are
 * called and fall back to fixed defaults when a value is missing or is not a number. isStarted
 * relies on the start countdown only when has_started is neither "1" nor "0".
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class GiftRedRainInfoBean : Serializable {
    @JSONField(name = "uid")
    var uid: String? = null

    @JSONField(name = "userName")
    var userName: String? = null

    @JSONField(name = "liveuid")
    var liveUid: String? = null

    @JSONField(name = "touid")
    var toUid: String? = null

    @JSONField(name = "giftid")
    var giftId: String? = null

    @JSONField(name = "giftname")
    var giftName: String? = null

    @JSONField(name = "giftcount")
    var giftCount: String? = null

    @JSONField(name = "stream")
    var stream: String? = null

    @JSONField(name = "nums")
    var nums: String? = null

    @JSONField(name = "duration")
    var duration: String? = null

    @JSONField(name = "rain_id")
    var rainId: String? = null

    @JSONField(name = "remain_nums")
    var remainNums: String? = null

    @JSONField(name = "has_rain")
    var hasRain: String? = null

    @JSONField(name = "remain_seconds")
    var remainSeconds: String? = null

    @JSONField(name = "remain_start_seconds")
    var remainStartSeconds: String? = null

    @JSONField(name = "delay")
    var delay: String? = null

    @JSONField(name = "room_type")
    var roomType: String? = null

    @JSONField(name = "has_started")
    var hasStarted: String? = null

    @JSONField(name = "has_won")
    var hasWon: String? = null

    @JSONField(name = "coin_rob")
    var coinRob: String? = null

    @JSONField(name = "nums_rob")
    var numsRob: String? = null

    @JSONField(name = "total_coin")
    var totalCoin: String? = null

    @JSONField(name = "start_time")
    var startTime: String? = null

    @JSONField(name = "expire_time")
    var expireTime: String? = null

    fun hasActiveRain(): Boolean {
        // Counts as active on "1", or else whenever a non-blank rain id is present, even if
        // has_rain is "0".
        return "1" == hasRain || !rainId.isNullOrBlank()
    }

    val isStarted: Boolean
        get() {
            if ("1" == hasStarted) return true
            if ("0" == hasStarted) return false
            // A non-numeric countdown also parses to 0 and so counts as started, while a null or
            // blank one gives false.
            return remainStartSecondsInt() <= 0 && !remainStartSeconds.isNullOrBlank()
        }

    fun hasUserWon(): Boolean = "1" == hasWon

    fun remainStartSecondsInt(): Int = remainStartSeconds?.toIntOrNull()?.coerceAtLeast(0) ?: 0

    /**
     * Uses durationInt() only for a null or unparsable value; a parsed negative such as "-3" is
     * returned as -3.
     */
    fun remainSecondsInt(): Int = remainSeconds?.toIntOrNull() ?: durationInt()

    /**
     * Missing, unparsable, zero or negative values all give 30, so "0" gives 30.
     */
    fun durationInt(): Int = duration?.toIntOrNull()?.takeIf { it > 0 } ?: 30

    fun numsInt(): Int = nums?.toIntOrNull()?.takeIf { it > 0 } ?: 1

    fun rainIdInt(): Int = rainId?.toIntOrNull() ?: 0
}
