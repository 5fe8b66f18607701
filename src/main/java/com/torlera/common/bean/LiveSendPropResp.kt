/*
 * Prop-gift response: key, level and coin strings plus a mutable LiveSendPropSendInfo list, all
 * declared non-null.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class LiveSendPropResp(
    @JSONField(name = "send_prop_key")
    val sendPropKey: String,
    @JSONField(name = "level")
    val level: String,
    @JSONField(name = "coin")
    val coin: String,
    @JSONField(name = "send_info")
    val sendInfo: MutableList<LiveSendPropSendInfo>,
)
