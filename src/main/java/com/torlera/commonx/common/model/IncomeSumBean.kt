/*
 * Holds income totals that fastjson maps from the JSON keys named on each field. Every amount
 * stays a nullable String, and nothing here parses or adds them up. haveTeam and countAll are
 * nullable Ints, and isHaveTeam turns haveTeam into a flag.
 */
package com.torlera.commonx.common.model

import com.alibaba.fastjson.annotation.JSONField

data class IncomeSumBean(

    @field:JSONField(name = "votes")
    val votes: String? = null,

    @field:JSONField(name = "votestotal")
    val votesTotal: String? = null,

    // 昨日收入
    @field:JSONField(name = "yesterdayVotes")
    val yesterdayVotes: String? = null,

    // 所有邀请码总和
    @field:JSONField(name = "invite_all")
    val inviteAll: String? = null,

    // 昨日所有邀请收入
    @field:JSONField(name = "invite_yesterday")
    val inviteYesterday: String? = null,

    // 本月收益
    @field:JSONField(name = "monthVotes")
    val monthVotes: String? = null,

    // 邀请本月总收益
    @field:JSONField(name = "invite_month")
    val inviteMonth: String? = null,

    // 团队总收益
    @field:JSONField(name = "team_all")
    val teamAll: String? = null,

    // 团队昨日总收益
    @field:JSONField(name = "team_yesterday")
    val teamYesterday: String? = null,

    // 团队本月总收益
    @field:JSONField(name = "team_month")
    val teamMonth: String? = null,

    @field:JSONField(name = "have_team")
    val haveTeam: Int? = null,

    @field:JSONField(name = "countAll")
    val countAll: Int? = null,
) {

    /**
     * 是否有团队
     */
    fun isHaveTeam(): Boolean {
        // Only exactly 1 counts as having a team, so null, 0 or any other value gives false.
        return haveTeam == 1
    }

    companion object {
        /**
         * Two-decimal zero text; nothing in this class substitutes it for the null amount fields.
         */
        const val DEFAULT_ZERO: String = "0.00"
    }

}
