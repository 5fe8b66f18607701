/*
 * Wraps a legacy JSON message so its method and action can be read as fields, and rebuilds the
 * legacy JSON form from it.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

class LegacyMsgBean: IMMsgBean(){
    @JSONField(name = "info")
    var info: JSONObject? = null

    companion object {
        /**
         * Re-parses the string form, so info is a separate object from json. A non-integer action
         * becomes null instead of throwing.
         */
        fun fromLegacyMsg0(json: JSONObject?) = kotlin.run {
            val obj: JSONObject? = JSONObject.parseObject(json?.toString())
            val bean = LegacyMsgBean()
            bean.method = obj?.getString("_method_")
            bean.action = kotlin.runCatching{
                obj?.getInteger("action")
            }.getOrNull()
            bean.info = obj
            bean
        }
    }

    /**
     * info's entries are put first so the explicit keys below override them. msgtype and uid fall
     * back to info's values when they are unset.
     */
    fun toLegacy(): JSONObject {
        return JSONObject().also {
            info?.run {
                it.putAll(info!!.toMap())
            }
            it["_method_"] = method
            it["action"] = action
            it["msgtype"] = msgType ?: info?.get("msgtype")
            it["uid"] = uid
            if (uid.isNullOrEmpty()) {
                it["uid"] = info?.get("uid")
            }
        }
    }

}
