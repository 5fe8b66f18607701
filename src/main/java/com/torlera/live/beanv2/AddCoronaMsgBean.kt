/*
 * Holds the left and right avatars and the animation fields of a crown message, mapped by fastjson
 * through the JSONField names.
 */
package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class AddCoronaMsgBean(
    @JSONField(name = "avatar_left")
    val avatarLeft: String?,
    @JSONField(name = "avatar_right")
    val avatarRight: String?,
    @JSONField(name = "swf")
    val swf: String?,
    @JSONField(name = "swftime")
    val swftime: Number?,
    @JSONField(name = "crownGlobalContent")
    var crownGlobalContent: String?
){
    /**
     * Maps avatar1 to the left and avatar2 to the right, and starts the mutable crownGlobalContent
     * empty.
     */
    constructor(bean: AddCoronaResultBean) : this(
        avatarLeft = bean.avatar1,
        avatarRight = bean.avatar2,
        swf = bean.swf,
        swftime = bean.swftime,
        crownGlobalContent = ""
    )
}
