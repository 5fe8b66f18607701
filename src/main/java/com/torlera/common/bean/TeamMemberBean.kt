package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.beanv2.LiveBean

/**
 * 工会/家族成员
 */
data class TeamMemberBean(
    /**
     * uid
     */
    @JSONField(name = "uid")
    val uid: Number? = null,

    /**
     * 家族 id
     */
    @JSONField(name = "familyid")
    val familyId: String? = null,
    /**
     * 用户昵称
     */
    @JSONField(name = "user_nickname")
    val userName: String? = null,
    /**
     * 时间
     */
    @JSONField(name = "addtime")
    val addTime: String? = null,

    @JSONField(name = "level_anchor")
    val levelAnchor: LevelBean? = null,
    /**
     * 头像
     */
    @JSONField(name = "avatar")
    val avatar: String? = null,
    /**
     * 装饰
     */
    @JSONField(name = "garland_url")
    val garlandUrl: String? = null,

    /**
     * id
     */
    @JSONField(name = "user_code")
    val userCode: String? = null,

    /**
     * 年龄
     */
    @JSONField(name = "age")
    val age: Number? = null,

    /**
     * 性别
     */
    @JSONField(name = "sex")
    val sex: Int? = null,

    /**
     * 粉丝
     */
    @JSONField(name = "fans_num")
    val fansNum: Number? = null,

    /**
     * 加入时间
     */
    @JSONField(name = "join_time")
    val joinTime: String? = null,

    @JSONField(name = "live_time")
    val liveTime: String? = null,

    /**
     * 总收益
     */
    @JSONField(name = "amount")
    val income: Number? = null,

    /**
     * 直播间
     */
    @JSONField(name = "living")
    val liveBean: LiveBean? = null,
)
