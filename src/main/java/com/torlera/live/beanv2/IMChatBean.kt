package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

/**
 * Caption: 弹幕 聊天 对象
 */
open class IMChatBean : IMMsgBean() {
    /**
     * Chat body from the "chat" key; null when the payload omits it.
     */
    @JSONField(name = "chat")
    var chat: ImChatContentBean? = null
}
