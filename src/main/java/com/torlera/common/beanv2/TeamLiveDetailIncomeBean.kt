/*
 * Every field defaults to null, so readers must null-check both list and totalAmount after
 * parsing.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class TeamLiveDetailIncomeBean : Serializable {
    @JSONField(name = "list")
    var list: List<TeamLiveDetailIncomeItemBean>? = null

    @JSONField(name = "totalAmount")
    var totalAmount: String? = null
}
