package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

/**
 * Caption: 守护统计model
 */
data class GuardianStats(
    @JSONField(name = "user_info")
    val userInfo: GuardianUserInfo? = null,
    @JSONField(name = "top_guardian_host")
    val topGuardianHost: TopGuardianHost? = null,
    @JSONField(name = "guardian_count")
    val guardianCount: Int? = null,
    @JSONField(name = "total_contribution")
    val totalContribution: Int? = null
)
