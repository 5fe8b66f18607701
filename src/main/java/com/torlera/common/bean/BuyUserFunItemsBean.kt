/*
 * Carries two user fun item lists and an optional msg from fastjson.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class BuyUserFunItemsBean(
    val myList: List<UserFunItemBean>,
    val list: List<UserFunItemBean>,
    @JSONField(name = "msg")
    val msg:String? = null
)
