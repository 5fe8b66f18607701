/*
 * Extends UserBean with optional profile extras that fastjson maps from the JSON keys named in
 * each annotation; keys missing from the payload leave the defaults in place.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

const val VIP_STATUS_AVAILABLE = 1
const val VIP_STATUS_UNAVAILABLE = 0

class RichUserBean : UserBean() {
    @JSONField(name = "garland")
    var garland: UserBeanGarland? = null

    @JSONField(name = "level_info")
    var levelInfo: UserBeanLevelInfo? = null

    @JSONField(name = "level_anchor_info")
    var levelAnchorInfo: UserBeanLevelInfo? = null

    @JSONField(name = "cp_explain")
    var cpExplain: String? = null

    @JSONField(name = "cp_user")
    var cpUser: CPUserBean? = null

    @JSONField(name = "cancel_cp_tips")
    var cancelCpTips: String? = null

    /**
     * Unlike the other fields it starts as an empty list, not null.
     */
    @JSONField(name = "listxxx")
    var funList: List<UserItemWrapper> = emptyList()
}
