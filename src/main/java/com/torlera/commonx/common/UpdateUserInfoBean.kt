/*
 * Carries profile fields to update; nickname and birthday are required.
 */
package com.torlera.commonx.common

data class UpdateUserInfoBean(
    val inviteCode: String?,
    val sex: Int?,
    val nickName: String,
    val birthday: String
)
