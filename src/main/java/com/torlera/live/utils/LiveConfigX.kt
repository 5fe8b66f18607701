/*
 * Stores multi-room and single-room live configuration as JSON strings in SpUtil under two fixed
 * keys. The data can be read back from any key as a LiveConfigBean.
 */
package com.torlera.live.utils

import com.torlera.common.utils.JSONUtil
import com.torlera.common.utils.SpUtil
import com.torlera.live.bean.LiveConfigBean

class LiveConfigX {
    companion object {
        /**多人直播配置*/
        @JvmStatic
        fun setMultiRoomConfig(info: String) = SpUtil.getInstance().setStringValue("MULTI_ROOM_CONFIG", info)

        /**单人直播配置*/
        @JvmStatic
        fun setSingleRoomConfig(info: String) =
            SpUtil.getInstance().setStringValue("SINGLE_ROOM_CONFIG", info)

        @JvmStatic
        fun getRoomConfig(key: String): LiveConfigBean? {
            // Returns null when nothing is stored; the key must be one of the setters' keys to get
            // their data.
            SpUtil.getInstance().getStringValue(key)?.let { return JSONUtil.parseObject(it, LiveConfigBean::class.java) }
            return null
        }
    }
}
