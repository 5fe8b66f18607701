/*
 * Holds the updated invite code, nickname and birthday, each nullable.
 */
package com.torlera.commonx.common

data class UpdateUserInfoResult(
    val inviteCode: String?,
    val nickName: String?,
    val birthday: String?
)
