/*
 * Pairs a background id with a room type, which defaults to 1.
 */
package com.torlera.common.bean

data class LiveRoomTypeBean(
    val bgId:Int,//背景id
    val roomType:Int=1//房间类型

)
