/*
 * Holds a user's coin data parsed from JSON. musicPkAmount is read from either the musicPkAmount
 * or the music_pk_amount key.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class LiveUserCoin(
    @JSONField(name = "uid") val uid: String,
    @JSONField(name = "coin") val coin: String,
    @JSONField(alternateNames = ["music_pk_amount"], name = "musicPkAmount") val musicPkAmount: String
)
