/*
 * User fields read from snake_case JSON keys such as "user_nickname" and "user_code", plus a
 * nested UserBean.Vip, all nullable.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class VipCenterUserInfo(
        @JSONField(name = "id") val id: Int?,
        @JSONField(name = "user_nickname") val userNickName: String?,
        @JSONField(name = "avatar") val avatar: String?,
        @JSONField(name = "user_code") val userCode: String?,
        @JSONField(name = "vip") val vip: UserBean.Vip?)
