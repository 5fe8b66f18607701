/*
 * Legacy crown message whose method is fixed to "crownMsg".
 */
package com.torlera.live.beanv2

class LegacyAddCorona(): IMChatBean() {
    init {
        method = "crownMsg"
    }
    var info: AddCoronaMsgBean? = null
}
