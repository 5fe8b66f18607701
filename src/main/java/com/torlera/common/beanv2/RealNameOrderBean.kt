/*
 * All fields are nullable; two Kotlin names differ from their keys: sign maps to api_sign and
 * authSwitch to cash_face_auth.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class RealNameOrderBean(
    @JSONField(name = "face_id")
    val faceId: String?,
    @JSONField(name = "api_sign")
    val sign: String?,
    @JSONField(name = "order_no")
    val orderNo: String?,
    @JSONField(name = "nonce")
    val nonce: String?,
    @JSONField(name = "cash_face_auth")
    val authSwitch: String?,
)
