/*
 * Holds the request values for sending a gift in a room, with num defaulting to "1" and ispack to
 * 0.
 */
package com.torlera.live.beanv2

/***
 * 房间内送礼物domain
 */
data class LiveSendPropReq(
    val propType: Int?,
    val propId: String?,
    val toUids: String?,
    val num: String = "1",
    val stream: String?,
    val ispack: Int? = 0
) {
    companion object{
        const val PROP_TYPE_GARLAND = 1
        const val PROP_TYPE_CAR = 2
    }
}
