/*
 * Request to give a prop; propType takes PROP_TYPE_GARLAND or PROP_TYPE_CAR, and num defaults to
 * "1".
 */
package com.torlera.common.bean

data class LiveSendPropReq(
    val propType: Int?,//1 花环 2 座驾
    val propId: String?,//商品id
    val toUids: String?,//赠送给的uid列表
    val num: String = "1",//数量
    val stream: String?//房间号
) {
    companion object {
        const val PROP_TYPE_GARLAND = 1
        const val PROP_TYPE_CAR = 2
    }
}
