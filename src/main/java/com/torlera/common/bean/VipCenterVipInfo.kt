/*
 * One VIP option with id, name, price and length, each nullable.
 */
package com.torlera.common.bean

data class VipCenterVipInfo(
        val id: Number?,
        val name: String?,
        val price: String?,
        val length: String?)
