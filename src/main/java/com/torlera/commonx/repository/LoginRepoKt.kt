package com.torlera.commonx.repository

import com.torlera.commonx.common.UpdateUserInfoBean
import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResultSingle

/**
 * Created on first access only; lazy's default mode synchronizes that first creation.
 */
val loginRepo by lazy {
    LoginRepo()
}

/** A random nickname (Login.RandNickname); the first value is null while it loads. */
fun LoginRepo.getRandomName() = callForResultSingle { apiService.getRandomNickName() }

/**
 * Saves the new account's profile (Login.UpdateUserInfo); the first value is null while it saves,
 * the last is null when saving failed.
 */
fun LoginRepo.updateUserInfo(bean: UpdateUserInfoBean) = callForResultSingle(true) {
    val fields = mutableMapOf("nickName" to bean.nickName, "birthday" to bean.birthday)
    bean.sex?.let { fields["sex"] = it.toString() }
    bean.inviteCode?.takeIf { it.isNotBlank() }?.let { fields["inviteCode"] = it }
    apiService.updateUserInfo(fields)
}
