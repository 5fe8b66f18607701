/*
 * One income entry whose fields are all nullable strings, including the time and amount.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class TeamLiveDetailIncomeItemBean : Serializable {
    @JSONField(name = "addTime")
    var addTime: String? = null

    @JSONField(name = "amount")
    var amount: String? = null

    @JSONField(name = "from")
    var from: String? = null

    /**
     * The property is named incomeType, but JSON reads and writes it under the key type.
     */
    @JSONField(name = "type")
    var incomeType: String? = null
}
