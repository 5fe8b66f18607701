/*
 * Two nullable, mutable ranking lists parsed from the charm_ranking and wealth_ranking keys;
 * either may be absent.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class LiveRankingBean(

    @JSONField(name = "charm_ranking")
    val charmRanking: MutableList<RankingUserBean>?,
    @JSONField(name = "wealth_ranking")
    val wealthRanking: MutableList<RankingUserBean>?,
)
