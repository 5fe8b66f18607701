/*
 * One VIP content entry with id, name, icon and detail, each nullable.
 */
package com.torlera.common.bean

data class VipCenterVipContent(
        val id: Number?,
        val name: String?,
        val icon: String?,
        val detail: String?)
