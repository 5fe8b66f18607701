/*
 * Fastjson target for a coin total and a LiveUserCoin list; each field accepts camelCase or
 * snake_case keys.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

class LiveCoinChangeBean(
    @JSONField(name = "liveAllCoin", alternateNames = ["live_all_coin"])
    var liveAllCoin: String = "0",
    @JSONField(name = "liveCoin", alternateNames = ["live_coin"])
    var coinList: List<LiveUserCoin>? = ArrayList()
)
