/*
 * Bank card record mapped from snake_case JSON keys by fastjson. Only id is non-null, and both ids
 * are typed as Number.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class BankCardBean(
    @JSONField(name = "id") val id: Number,
    @JSONField(name = "card_no") val cardNo: String?,
    @JSONField(name = "addtime") val addTime: String?,
    @JSONField(name = "name") val name: String?,
    @JSONField(name = "icon") val icon: String?,
    @JSONField(name = "type_id") val typeId: Number?
)
