package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

/**
 * 直播游戏tab
 */
data class LiveGameBean(
    @JSONField(name = "live_game")
    val liveGame: List<GameItemBean>?
)
