package com.torlera.common.bean

/**
 * description：抽奖信息Bean
 **/
data class GachaGiftBean(
    val image: String?,
    val coin: String?
)
