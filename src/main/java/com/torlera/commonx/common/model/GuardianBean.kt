/*
 * Immutable record of one guardian: identity, avatar, level, total contribution, start timestamp
 * and rank.
 */
package com.torlera.commonx.common.model

data class GuardianBean(
    val uid: Int,                    // 守护者ID
    val username: String,           // 守护者名称
    val avatar: String,             // 守护者头像
    val guardian_type: Int,          // 守护者等级
    val total_contribution: Int,         // 总贡献
    val guardian_start_time: Long, // 守护时间（时间戳）
    val rank: Int                    // 排行
)
