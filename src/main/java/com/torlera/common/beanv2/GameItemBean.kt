/*
 * Describes one game tab entry parsed from JSON by fastjson, and converts a JSON array into a list
 * of these entries.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

/**
 * 直播游戏tab
 */
data class GameItemBean(
    @JSONField(name = "id")
    val id: Number?,
    @JSONField(name = "img")
    val img: String?,
    @JSONField(name = "name")
    val name: String?,
    @JSONField(name = "url")
    val url: String?,
    @JSONField(name = "action")
    val action: String?,
    @JSONField(name = "type")
    val type: String?,
) {
    companion object {
        @JvmStatic
        fun getListByJSON(jsonArr: JSONArray?): List<GameItemBean> {
            return try {
                // A null array throws on !!, and any element that fails to parse is caught below,
                // so callers get an empty list, never a partial one.
                jsonArr!!.map {
                    JSONObject.parseObject(it.toString(), GameItemBean::class.java)
                }
            } catch (e: Throwable) {
                emptyList()
            }
        }
    }
}
