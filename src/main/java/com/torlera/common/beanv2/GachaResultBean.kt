/*
 * Describes one gacha prize read from JSON, with a derived count.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class GachaResultBean(
        @JSONField(name = "id")
        val id: String?,
        @JSONField(name = "giftname")
        val giftName: String?,
        @JSONField(name = "gifticon")
        val icon: String?,
        @JSONField(name = "number")
        val number: Number?,
        @JSONField(name = "quantity")
        val quantity: Number?,
        @JSONField(name = "needcoin")
        val needCoin: String?
) {
    /**
     * Uses quantity whenever it is present and falls back to number only if quantity is null; for
     * example, quantity 0 and number 5 give 0.
     */
    val count: Number?
        get() = quantity ?: number
}
