/*
 * Mutable Serializable holder of totals, an item list and an inviter; keys missing from JSON keep
 * empty defaults instead of null.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class TeamLiveDetailBean : Serializable {
    @JSONField(name = "totalCoin")
    var totalCoin = ""

    @JSONField(name = "totalTime")
    var totalTime = ""

    @JSONField(name = "list")
    var list: List<TeamLiveDetailItemBean> = ArrayList()

    @JSONField(name = "inviter")
    var inviter = ""
}
