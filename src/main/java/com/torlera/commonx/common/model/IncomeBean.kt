/*
 * Income record mapped by fastjson field names, where money may also come from a votes key; tag
 * picks an icon through drawableId.
 */
package com.torlera.commonx.common.model

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.commonx.R

data class IncomeBean(
    @JSONField(name = "id")
    val id: Int,
    @JSONField(name = "money", alternateNames = ["votes"])
    val money: String?,
    @JSONField(name = "remark")
    val remark: String?,
    @JSONField(name = "action")
    val action: String?,
    @JSONField(name = "type")
    val incomeType: String,
    @JSONField(name = "addTime")
    val addTime: String,
    @JSONField(name = "tag")
    val tag: String?,
    @JSONField(name = "status")
    val status: String?,
    @JSONField(name = "uptime")
    val uptime: Long?,
    @JSONField(name = "select_tab")
    val select_tab: Int?
) {
    /**
     * Tag "1" gives the cash icon and "2" the golden diamond; any other or null tag gives null, so
     * callers must handle a missing icon.
     */
    fun drawableId(): Int? {
        return if (tag == TAG_MONEY) R.drawable.icon_cash else if (tag == TAG_DIAMOND) R.drawable.golden_diamond else null
    }

    /**
     * Tag codes are compared by string equality, so a numeric tag would match neither.
     */
    companion object {
        const val TAG_MONEY = "1"
        const val TAG_DIAMOND = "2"
    }
}
