package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * The getters of id, swf and swftime are named getId_2, getSwf_2 and getSwfTime_2 on the JVM (the
 * names LiveGiftBean already has), while the JSON keys stay "id", "swf" and "swftime".
 */
data class UserFunItemBean(
        @get:JvmName("getId_2") @JSONField(name = "id") val id: Number,
        @JSONField(name = "name") val itemName: String?,
        @JSONField(name = "thumb") val thumb: String?,
        @get:JvmName("getSwf_2") @JSONField(name = "swf") val swf: String?,
        @get:JvmName("getSwfTime_2") @JSONField(name = "swftime") val swfTime: String?,
        @JSONField(name = "coin") val coin: Number?,
        @JSONField(name = "unit") val unit: String?,
        @JSONField(name = "unit_value") val unitValue: String?,
        @JSONField(name = "status") val equipStatus: Int?,
        @JSONField(name = "endtime") val endTime: String?,
        @JSONField(name = "discount_coin") val vipPrice: String?,
        @JSONField(name = "actual_coin") val actualCoin: String?,
        @JSONField(name = "liang_url") val liangUrl: String?) : LiveGiftBean() {
    /**
     * The status values are 0 for free and 1 for in use. A null status marks a shop item.
     */
    companion object {
        const val STATUS_FREE = 0
        const val STATUS_IN_USE = 1
    }

    /**
     * Any status other than 1, including null, becomes 1. Only 1 becomes 0.
     */
    fun switchedEquipStatus() = if (this.equipStatus == STATUS_IN_USE) STATUS_FREE else STATUS_IN_USE

    fun isEquipped() = equipStatus == STATUS_IN_USE

    //没有的话就是商城东西
    fun isMyProp() = equipStatus != null

    /**
     * 安全返回图片url
     */
    fun safeImg(): String? = this.swf ?: this.thumb
}
