/*
 * Holds the create-team request fields, all nullable and null by default, which fastjson writes
 * under the @JSONField key names.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Only the image fields are var, so they can be set after construction.
 */
data class CreateTeamReqBean(
    @field:JSONField(name = "familyname") val familyName: String? = null,
    @field:JSONField(name = "username") val userName: String? = null,
    @field:JSONField(name = "cardno") val cardNo: String? = null,
    @field:JSONField(name = "briefing") val briefing: String? = null,
    @field:JSONField(name = "apply_pos") var idFrontImg: String? = null,
    @field:JSONField(name = "apply_side") var idBackImg: String? = null,
    @field:JSONField(name = "apply_map") var teamImg: String? = null
)
