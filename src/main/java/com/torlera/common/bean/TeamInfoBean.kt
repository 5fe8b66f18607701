package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * 工会/家族
 */
data class TeamInfoBean(
    /**
     * 家族ID
     */
    @JSONField(name = "id")
    val teamId: String? = null,
    /**
     * 家族名称
     */
    @JSONField(name = "name")
    val familyName: String? = null,
    /**
     * 家族长UID
     */
    @JSONField(name = "uid")
    val masterUID: String? = null,
    /**
     * 家族长昵称
     */
    @JSONField(name = "user_nickname")
    val userName: String? = null,
    /**
     * 家成员总数
     */
    @JSONField(name = "user_num")
    val memberNum: Number? = null,

    /**
     * 有效成员
     */
    @JSONField(name = "member_num")
    val memberNum2: Number? = null,

    /**
     * 证件号码
     */
    @JSONField(name = "cardno")
    val cardNo: String? = null,
    /**
     * 简介
     */
    @JSONField(name = "briefing")
    val briefing: String? = null,
    /**
     * 证件正面照片
     */
    @JSONField(name = "apply_pos")
    val idFrontImg: String? = null,
    /**
     * 证件反面照片
     */
    @JSONField(name = "apply_side")
    val idBackImg: String? = null,
    @JSONField(name = "badge")
    val teamImg: String? = null,
    /**
     * 审核状态
     */
    @JSONField(name = "state")
    val state: Number? = null,

    /**
     * 拒绝理由
     */
    @JSONField(name = "reason")
    val reason: String? = null,

    /**
     * 主播成员列表
     */
    @JSONField(name = "member_list")
    val memberList: List<TeamMemberBean>? = null,

    /**
     * 日期
     */
    @JSONField(name = "addtime")
    val addTime: String? = null,

    /**
     * 钱
     */
    @JSONField(name = "amount")
    val amount: String? = null,
)
