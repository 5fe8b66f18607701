/*
 * Maps a payment settings response via fastjson into purchase rules, pay options, coin and score
 * values and provider keys, renaming snake_case JSON keys.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Only both lists are non-nullable; Number fields hold whichever numeric type fastjson parsed, so
 * convert before use.
 */
data class PayInfoBean(
    @JSONField(name = "rules")
    val rules: List<PurchaseDiamondBean>,
    @JSONField(name = "paylist")
    val payList: List<CoinPayBean>,
    @JSONField(name = "coin")
    val coin: Number?,
    @JSONField(name = "score")
    val score: Number?,
    @JSONField(name = "aliapp_switch")
    val aliSwitch: Number?,
    @JSONField(name = "aliapp_partner")
    val aliAppPartner: Number?,
    @JSONField(name = "aliapp_seller_id")
    val aliSellerId: Number?,
    @JSONField(name = "aliapp_key_android")
    val aliKeyAndroid: Number?,
    @JSONField(name = "wx_appid")
    val wxAppId: String?,
    @JSONField(name = "wx_key")
    val wxKey: String?,
    @JSONField(name = "wx_mchid")
    val wxMchId: String?
)
