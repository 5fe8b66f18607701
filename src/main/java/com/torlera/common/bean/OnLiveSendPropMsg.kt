/*
 * Holds a prop-sending message parsed by fastjson. The JSON key type fills propType, and ct stays
 * a raw JSONObject held in a var.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

data class OnLiveSendPropMsg(
    @JSONField(name = "toUserName") val userName: String?,
    @JSONField(name = "avatar") val avatar: String?,
    @JSONField(name = "action") val action: String?,
    @JSONField(name = "ct") var ct: JSONObject?,
    @JSONField(name = "garland_url") val garlandUrl: String?,
    @JSONField(name = "liang_url") val liangUrl: String?,
    @JSONField(name = "type") val propType: String?,
)
