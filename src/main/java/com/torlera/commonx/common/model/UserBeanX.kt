/*
 * Extends SearchUserBean with fastjson-mapped fields for CP pairing, greeting, online and friend
 * flags and a photo album. It also adds helpers that turn inherited and new fields into display
 * values: which avatar to show, whether the user is in a live room, and a subtitle of sex, age and
 * place.
 */
package com.torlera.commonx.common.model

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.bean.CPUserBean
import com.torlera.common.bean.PhotoAlbum
import com.torlera.live.bean.SearchUserBean

class UserBeanX : SearchUserBean() {

    @JSONField(name = "cancel_cp_tips")
    var cancelCPTips: String? = null

    @JSONField(name = "greeted_today")
    var greetedToday: Int = 0

    @JSONField(name = "cp_user")
    var cpUser: CPUserBean? = null

    @JSONField(name = "is_online")
    var isOnline: Int = 0

    @JSONField(name = "is_friend")
    var isFriend: Int = 0

    @JSONField(name = "photo_album")
    var photoAlbum: List<PhotoAlbum>? = emptyList()

    /**
     * Only exactly 1 means online, so the default 0 reads as offline.
     */
    val isUserOnline: Boolean
        get() = isOnline == 1

    fun listAvatar(): String? {
        // Prefers the thumbnail and falls back to the full avatar, which may itself be null, when
        // the thumbnail is null or empty.
        return if (avatarThumb.isNullOrEmpty()) {
            avatar
        } else {
            avatarThumb
        }
    }

    fun isInRoom(): Boolean {
        // A missing live bean gives false, and so does a live bean whose uid or stream is empty.
        val room = this.getLiveBean() ?: return false
        return !room.uid.isNullOrEmpty() && !room.stream.isNullOrEmpty()
    }

    fun relationSubtitle(): String {
        val parts = ArrayList<String>(3)
        when (sex) {
            1 -> parts.add("男")
            2 -> parts.add("女")
        }
        // A serverAge that is blank or "0" is skipped for getAge(), which is used only when
        // positive; serverAge "0" with getAge() 25 gives "25".
        val rawAge = serverAge?.takeIf { it.isNotBlank() && it != "0" }
            ?: getAge().takeIf { it > 0 }?.toString()
        rawAge?.takeIf { it.isNotBlank() }?.let(parts::add)
        val location = city?.takeIf { it.isNotBlank() }
            ?: province?.takeIf { it.isNotBlank() }
            ?: this.location?.takeIf { it.isNotBlank() }
        location?.takeIf { it.isNotBlank() }?.let(parts::add)
        // Missing parts are simply left out, so sex 2 with no age and no place gives "女", and
        // nothing at all gives "".
        return parts.joinToString(" · ")
    }
}
