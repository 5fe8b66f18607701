/*
 * One pay type, with its payType number, name and icon, each nullable.
 */
package com.torlera.common.bean

data class VipCenterPayType(val payType: Number?,
                            val name: String?,
                            val icon: String?)
