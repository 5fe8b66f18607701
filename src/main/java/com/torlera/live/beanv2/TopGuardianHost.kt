package com.torlera.live.beanv2

import com.alibaba.fastjson.annotation.JSONField

/**
 * 守护主播信息
 * 包含守护者排行、主播信息、等级、守护类型、贡献值等
 */
data class TopGuardianHost(
    @field:JSONField(name = "uid")
    val uid: Int? = null,

    @field:JSONField(name = "user_nickname")
    val userNickname: String? = null,

    @field:JSONField(name = "avatar")
    val avatar: String? = null,

    @field:JSONField(name = "level")
    val level: String? = null,

    @field:JSONField(name = "guardian_type")
    val guardianType: Int? = null,

    @field:JSONField(name = "total_contribution")
    val totalContribution: Int? = null,

    @field:JSONField(name = "guardian_start_time")
    val guardianStartTime: Long? = null,

    @field:JSONField(name = "guardian_rank")
    val guardianRank: Int? = null,

    @field:JSONField(name = "host_guardian_rank")
    val hostGuardianRank: Int? = null,

    @field:JSONField(name = "host_total_guardians")
    val hostTotalGuardians: Int? = null,

    @field:JSONField(name = "host_total_contribution")
    val hostTotalContribution: Int? = null
)
