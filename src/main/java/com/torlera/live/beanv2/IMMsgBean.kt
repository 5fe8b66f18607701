/*
 * Base message fields shared by chat and red-rain messages, which print as fastjson JSON.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Caption: 弹幕信息对象
 */

open class IMMsgBean : Serializable {
    @JSONField(name = "method")
    var method: String? = null

    @JSONField(name = "msgtype")
    var msgType: String? = null

    @JSONField(name = "uid")
    var uid: String? = null

    @JSONField(name = "action")
    var action: Int? = null

    /**
     * Uses the runtime object, so subclass fields appear in the output too.
     */
    override fun toString(): String {
        return JSONObject.toJSONString(this)
    }
}
