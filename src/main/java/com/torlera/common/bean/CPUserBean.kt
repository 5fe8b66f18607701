/*
 * A mutable fastjson bean for a user record, with each field defaulting to null and mapped to a
 * snake_case JSON key.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

class CPUserBean {
    @JSONField(name = "id")
    var id: String? = null

    @JSONField(name = "user_nickname")
    var userNickname: String? = null

    @JSONField(name = "avatar")
    var avatar: String? = null

    /**
     * The level is kept as a string, so nothing here parses it.
     */
    @JSONField(name = "cp_level")
    var cpLevel: String? = null

    @JSONField(name = "day")
    var day: String? = null

    @JSONField(name = "giftname")
    var giftname: String? = null

    @JSONField(name = "gifticon")
    var gifticon: String? = null

    @JSONField(name = "garland_url")
    var garlandUrl: String? = null
}
