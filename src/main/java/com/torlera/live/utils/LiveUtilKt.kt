/*
 * Top-level helpers that read the attention flag from an enter-room response as 0 or 1. The file
 * also holds the current room's game link and icon in global variables.
 */
@file:JvmName("LiveUtilKt")

package com.torlera.live.utils

import com.alibaba.fastjson.JSON

fun parseEnterRoomAttention(raw: String?): Int {
    // The value is trimmed and outer quotes are removed: "\"1\"" gives 1, "1.0" parses to 1.0 and
    // gives 1, and null, "0" or "abc" give 0.
    val s = raw?.trim()?.removeSurrounding("\"") ?: return 0
    if (s == "1") return 1
    s.toDoubleOrNull()?.let { if (it == 1.0) return 1 }
    return 0
}

fun attentionFromEnterRoomBody(body: String?): Int {
    // Any parse error, empty info array or missing field gives null here, which maps to 0.
    val raw = runCatching {
        val obj = JSON.parseObject(body)
        obj?.getJSONObject("data")?.getJSONArray("info")?.takeIf { !it.isEmpty() }
            ?.getJSONObject(0)?.getString("isattention")
    }.getOrNull()
    return parseEnterRoomAttention(raw)
}

/** 当前直播间游戏跳转地址 */
var gameUrl: String? = ""
var gameIconUrl: String? = ""

/**
 * 设置游戏URL数据
 */
fun setGameUrlData(data: String?) {
    if (data.isNullOrEmpty()) {
        gameUrl = ""
        gameIconUrl = ""
        android.util.Log.e("LiveUtilKt", "setGameUrlData: 数据为空，清空游戏URL")
        return
    }
    
    android.util.Log.e("LiveUtilKt", "setGameUrlData: 接收到游戏数据: $data")
    
    // Malformed JSON, or a first element without "url" or "img", throws from org.json and is not
    // caught; only the first element is used.
    val jsonArray = org.json.JSONArray(data)
    if (jsonArray.length() > 0) {
        val gameObj = jsonArray.getJSONObject(0)
        gameUrl = gameObj.getString("url")
        gameIconUrl = gameObj.getString("img")
        
        android.util.Log.e("LiveUtilKt", "setGameUrlData: 设置游戏URL: $gameUrl, 图标URL: $gameIconUrl")
    }
}
