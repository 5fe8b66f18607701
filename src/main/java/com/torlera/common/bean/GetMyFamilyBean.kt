package com.torlera.common.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * description：获取自己家族 Bean
 **/
data class GetMyFamilyBean(
    @field:JSONField(name = "is_family") val familyStatus: Number?,
    @field:JSONField(name = "family_info") val familyInfo: TeamInfoBean?,
    @field:JSONField(name = "member_list") val memberList: List<TeamMemberBean>? = null
)
