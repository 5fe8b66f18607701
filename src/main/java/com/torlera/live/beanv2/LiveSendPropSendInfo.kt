/*
 * Holds one entry of a gift-send result, filled by fastjson from the JSON keys named in each
 * JSONField; LiveSendPropResp holds a list of these as sendInfo.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every field is nullable, so a missing key leaves null; propNum is a Number, not a String.
 */
data class LiveSendPropSendInfo(
    @JSONField(name = "uid")
    val uid: String?,
    @JSONField(name = "touid")
    val toUid: String?,
    @JSONField(name = "to_username")
    val toUsername: String?,
    @JSONField(name = "prop_id")
    val propId: String?,
    @JSONField(name = "prop_num")
    val propNum: Number?,
    @JSONField(name = "prop_name")
    val propName: String?,
    @JSONField(name = "thumb")
    val thumb: String?,
    @JSONField(name = "swf")
    val swf: String?,
    @JSONField(name = "swftime")
    val swfTime: String?,
    @JSONField(name = "totalcoin")
    val totalCoin: String?,
    @JSONField(name = "level")
    val level: String?,
    @JSONField(name = "coin")
    val coin: String?,
)
