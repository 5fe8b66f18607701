/*
 * Mutable gift-sending record; every field is nullable and starts as null.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

class LiveSendGiftRecord {
    @JSONField(name = "avatar")
    var avatar: String? = null

    /**
     * id and sendNum are typed as Number, so convert them before doing arithmetic.
     */
    @JSONField(name = "id")
    var id: Number? = null

    @JSONField(name = "user_nickname")
    var nickName: String? = null

    @JSONField(name = "send_num")
    var sendNum: Number? = null

    @JSONField(name = "user_code")
    var userCode: String? = null
}
