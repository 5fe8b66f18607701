/*
 * Team summary holding a monthly amount kept as text and a task list, both defaulting to null.
 */
package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

data class TeamBriefBean(
    @field:JSONField(name = "month_amount")
    val monthAmount: String? = null,
    @field:JSONField(name = "task_list")
    val taskList: List<TeamMissionBean>? = null
)
