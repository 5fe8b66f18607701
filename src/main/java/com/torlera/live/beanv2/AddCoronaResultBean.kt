/*
 * Carries a parsed crown result: animation fields, a room type, the anchor's nickname, avatar and
 * garland, and two users' nicknames and avatars.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

/**
 * Property names differ from the JSON keys, e.g. the type key fills roomType and name fills
 * angelName; every field is nullable.
 */
data class AddCoronaResultBean(
    @JSONField(name = "swf")
    val swf: String?,
    @JSONField(name = "name")
    val angelName: String?,
    @JSONField(name = "type")
    val roomType: String?,
    @JSONField(name = "swftime")
    val swftime: Number?,
    @JSONField(name = "live_user_nickname")
    val anchorNickname: String?,
    @JSONField(name = "live_user_avatar")
    val anchorAvatar: String?,
    @JSONField(name = "live_garland_url")
    val anchorGarland: String?,
    @JSONField(name = "user_nickname_1")
    val userNickname1: String?,
    @JSONField(name = "avatar_1")
    val avatar1: String?,
    @JSONField(name = "user_nickname_2")
    val userNickname2: String?,
    @JSONField(name = "avatar_2")
    val avatar2: String?
) {

}
