package com.torlera.live.bean

import com.alibaba.fastjson.JSON

/**
 * One row of the room chat: type 0 chat, 1 system notice, 2 red packet, 4 light.
 */
class LiveChatBean {
    var id: String? = null
    var userNiceName: String? = null
    var avatar: String? = null
    var content: String? = null
    var type: Int = 0
    var level: Int = 0
    var levelAnchor: Int = 0
    var sex: Int = 0
    var heart: Int = 0
    var isAnchor: Boolean = false
    var isManager: Boolean = false
    var garland: String? = null
    var liangName: String? = null
    var liangUrl: String? = null
    var vipType: Int = 0
    var guardType: Int = 0
    var guardianType: Int = 0
    var titleColor: String? = null
    var icon: String? = null
    var cpLevel: String? = null
    var guardianHostName: String? = null
    var cpHostName: String? = null
    var auctionHostName: String? = null
    var bubbleStyle: String? = null

    /** 1 for a new user; Java reads it as [isNewUser]. */
    @get:JvmName("getIsNewUser")
    @set:JvmName("setIsNewUser")
    var isNewUser: Int = 0

    fun isNewUser(): Boolean = isNewUser == 1

    companion object {
        /**
         * The enter-room answer's system tips as notice rows: a JSON array of texts, or one text.
         */
        @JvmStatic
        fun makeEnterRoomMessages(sysTips: String?): List<LiveChatBean> {
            if (sysTips.isNullOrBlank()) return emptyList()
            val texts = if (sysTips.trim().startsWith("[")) {
                JSON.parseArray(sysTips).map { it?.toString() ?: "" }
            } else {
                listOf(sysTips)
            }
            return texts.filter { it.isNotBlank() }.map { text ->
                LiveChatBean().apply {
                    type = 1
                    content = text
                }
            }
        }
    }
}
