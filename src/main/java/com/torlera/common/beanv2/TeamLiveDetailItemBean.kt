/*
 * Holds one row of live-session detail as fastjson-mapped strings, all empty by default; several
 * JSON keys map to renamed properties, e.g. showid to id and coin to income.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * @Name 团队-直播明细item
 */
class TeamLiveDetailItemBean : Serializable {

    @JSONField(name = "showid")
    var id: String = ""

    @JSONField(name = "startTime")
    var startTime: String = ""

    @JSONField(name = "endTime")
    var endTime: String = ""

    @JSONField(name = "coin")
    var income: String = ""

    @JSONField(name = "timeLength")
    var liveTime: String = ""

    @JSONField(name = "roomType")
    var roomType: String = ""

}
