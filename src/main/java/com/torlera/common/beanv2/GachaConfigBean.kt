/*
 * Groups the gacha screen's settings parsed from JSON, nesting prize entries as GachaResultBean
 * and the user's box as GachaMyBox; the coin fields mix String and Number types.
 */
package com.torlera.common.beanv2

import com.alibaba.fastjson.annotation.JSONField

data class GachaConfigBean(
        @JSONField(name = "user_coin")
        val userCoin: String?, /*用户免费币*/
        @JSONField(name = "game_coin")
        val gameCoin: Number?, /*抽一次所需游戏币*/
        @JSONField(name = "active_rule_url")
        val activeRuleUrl: String?, /*活动规则H5链接*/
        @JSONField(name = "title")
        val title: String?, /*主标题*/
        @JSONField(name = "gift_info")
        val giftInfoList: List<GachaResultBean>,
        @JSONField(name = "treasure_box")
        val myBox: GachaMyBox?
)
