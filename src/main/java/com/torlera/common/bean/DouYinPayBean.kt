/*
 * Turns a payment-info string into seven pay parameters and then into a flat map for a pay call.
 * parse prefers the JSONObject route, where parseStr reads each field and accepts camelCase
 * variant keys; it uses the class mapping only when that route returns null. toPayInfoMap then
 * writes fixed key names, or returns null if any value is missing.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.utils.JSONUtil

/**
 * description：抖音支付参数 Bean
 *
 * 解析顺序：
 * 1. JSONUtil.parseObject(info)        → 按候选 key 手动取字段
 * 2. parseObject(info, Class)          → 直接按 @JSONField 映射
 **/
data class DouYinPayBean(
    @field:JSONField(name = "appid") val appid: String? = null,
    @field:JSONField(name = "partnerid") val partnerid: String? = null,
    @field:JSONField(name = "prepayid") val prepayid: String? = null,
    /** JSON key = "package"，是 Kotlin 关键字，故命名为 packageX */
    @field:JSONField(name = "package") val packageX: String? = null,
    @field:JSONField(name = "noncestr") val noncestr: String? = null,
    @field:JSONField(name = "timestamp") val timestamp: String? = null,
    @field:JSONField(name = "sign") val sign: String? = null
) {
    /**
     * 将字段包装成 Map，供 API 直接使用。
     * 全部字段非空才返回，否则返回 null（视为支付参数不完整）。
     */
    fun toPayInfoMap(): Map<String, String>? {
        // Nulls become empty strings here, so one emptiness check covers both missing and empty
        // values. For example, sign = null gives "sign" to "", and the whole map is rejected. A
        // whitespace-only value still passes this check.
        val map = mapOf(
            "appid" to (appid ?: ""),
            "partnerid" to (partnerid ?: ""),
            "prepayid" to (prepayid ?: ""),
            "package" to (packageX ?: ""),
            "noncestr" to (noncestr ?: ""),
            "timestamp" to (timestamp ?: ""),
            "sign" to (sign ?: "")
        )
        // 任一字段为空视为无效
        return if (map.values.all { it.isNotEmpty() }) map else null
    }

    companion object {

        /** 解析 payInfo 字符串 */
        fun parse(info: String?): DouYinPayBean? {
            // 第一层：先尝试解析为 JSONObject（处理 appId/partnerId 等变体 key）
            val map = JSONUtil.parseObject(info)
            // When the object parse gives null, the class-based parse is tried on the same string,
            // and its result is returned as is, null included.
            if (map == null) {
                // 第二层：直接按 @JSONField 映射
                return JSONUtil.parseObject(info, DouYinPayBean::class.java)
            }
            // 手动构造，每个字段依次尝试候选 key（原名 + 变体）
            return DouYinPayBean(
                appid = parseStr(map, "appid", "appId"),
                partnerid = parseStr(map, "partnerid", "partnerId"),
                prepayid = parseStr(map, "prepayid", "prepayId"),
                packageX = parseStr(map, "package", "packageValue", "packageX"),
                noncestr = parseStr(map, "noncestr", "nonceStr"),
                timestamp = parseStr(map, "timestamp", "timeStamp"),
                sign = parseStr(map, "sign")
            )
        }

        /** 尝试多个 key，返回第一个非空白字符串 */
        private fun parseStr(map: JSONObject, vararg keys: String): String? {
            // Keys are tried in the order given, so the first name listed wins over its variants.
            // For example, with {"appid":" ","appId":"x"} the blank first value is skipped and "x"
            // is returned.
            for (key in keys) {
                val v = JSONUtil.getStringOrNull(map, key)
                if (v != null && !v.isBlank()) return v
            }
            // The result is null when every key is absent or blank, which toPayInfoMap later
            // treats as incomplete.
            return null
        }
    }
}
