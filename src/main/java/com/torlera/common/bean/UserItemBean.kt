package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * One entry of the function lists on the user's own page ("listxxx" of the base info): the id
 * says what a tap opens.
 */
class UserItemBean {
    @JSONField(name = "id")
    var id: Int = 0

    @JSONField(name = "name")
    var name: String = ""

    @JSONField(name = "thumb")
    var thumb: String = ""

    companion object {
        const val ID_MY_WALLET = 1
        const val ID_MY_DIAMOND = 2
        const val ID_BASE_PROFILE = 3
        const val ID_AUTH_CENTER = 4
        const val ID_INVITE_FRIEND = 5
        const val ID_SHOP_ITEM = 6
        const val ID_FAMILY_CENTER = 7
        const val ID_SETTINGS = 8
        const val ID_GET_SUPPORT = 9
        const val ID_TEENAGER_MODE = 10
    }
}
