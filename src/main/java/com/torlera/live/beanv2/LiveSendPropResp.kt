package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

/***
 * 房间内送礼物返回包
 */
data class LiveSendPropResp(
    @JSONField(name = "send_prop_key")
    val sendPropKey: String,
    @JSONField(name = "level")
    val level: String,
    @JSONField(name = "coin")
    val coin: String,
    @JSONField(name = "send_info")
    val sendInfo: List<LiveSendPropSendInfo>
)
