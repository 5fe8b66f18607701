/*
 * Carries an order's payment fields, mapped by fastjson from JSON keys spelled exactly like the
 * properties.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * All fields are nullable, so absent keys yield null.
 */
data class OrderWXInfoBean(
    @JSONField(name = "appId")
    val appId: String?,
    @JSONField(name = "partnerId")
    val partnerId: String?,
    @JSONField(name = "prepayId")
    val prepayId: String?,
    @JSONField(name = "packageValue")
    val packageValue: String?,
    @JSONField(name = "nonceStr")
    val nonceStr: String?,
    @JSONField(name = "timeStamp")
    val timeStamp: String?,
    @JSONField(name = "sign")
    val sign: String?
)
