/*
 * Summary totals for guardians, plus the first-ranked guardian as a full GuardianBean.
 */
package com.torlera.commonx.common.model

data class GuardianStatsResponse(
    val total_guardians: Int,  // 总守护者数
    val top_guardian: GuardianBean,  // 排名第一的守护者
    val total_contribution: Int        // 总贡献
)
