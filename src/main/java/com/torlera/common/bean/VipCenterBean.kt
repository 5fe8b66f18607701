/*
 * Bundles user info with arrays of VIP plans, contents and pay types, each of which may be null.
 */
package com.torlera.common.bean

class VipCenterBean(
        val userInfo: VipCenterUserInfo?,
        val vipInfo: Array<VipCenterVipInfo>?,
        val vipContent: Array<VipCenterVipContent>?,
        val payType: Array<VipCenterPayType>?)
