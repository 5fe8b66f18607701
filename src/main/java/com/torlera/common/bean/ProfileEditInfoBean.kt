/*
 * Groups nickname and avatar edit info; fastjson matches JSON keys by property name.
 */
package com.torlera.common.bean

data class ProfileEditInfoBean(
    val period: String?,
    val nickname: ProfileEditCardInfo?,
    val avatar: ProfileEditCardInfo?
)
