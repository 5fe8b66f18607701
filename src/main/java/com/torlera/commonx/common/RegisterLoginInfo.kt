/*
 * Holds the account record returned after registration or login, and builds it from a JSON string.
 * fromJson reads snake_case keys into the camelCase fields, fills defaults for two fields, and
 * leaves the optional text fields null when they are absent.
 */
package com.torlera.commonx.common

import com.torlera.common.utils.JSONUtil
import java.io.Serializable

data class RegisterLoginInfo(
    val id: String,
    val register: Boolean,
    val one_uid: String,
    val birthday: String?,
    val sex: Int,
    val userNickname: String?,
    val signature: String?,
    val avatar: String?,
    val avatarThumb: String?,
    val lastLoginIp: String?,
    val createTime: String?,
    val token: String,
    val userSign: String
) : Serializable {

    companion object {
        fun fromJson(jsonString: String): RegisterLoginInfo {
            val jo = JSONUtil.parseObject(jsonString)

            val id = JSONUtil.getStringOrNull(jo, "id")
            val one_uid = JSONUtil.getStringOrNull(jo, "one_uid")
            // A missing register flag counts as false, so forwardFillProfile sends the user
            // straight to MainActivity.
            val register = JSONUtil.getBoolOrNull(jo, "register") ?: false
            val birthday = JSONUtil.getStringOrNull(jo, "birthday")
            // A missing sex value, or a null parsed object, gives -1.
            val sex = jo?.getInteger("sex") ?: -1
            val userNickname = JSONUtil.getStringOrNull(jo, "user_nickname")
            val signature = JSONUtil.getStringOrNull(jo, "signature")
            val avatar = JSONUtil.getStringOrNull(jo, "avatar")
            val avatarThumb = JSONUtil.getStringOrNull(jo, "avatar_thumb")
            val lastLoginIp = JSONUtil.getStringOrNull(jo, "last_login_ip")
            val createTime = JSONUtil.getStringOrNull(jo, "create_time")
            val token = JSONUtil.getStringOrNull(jo, "token")
            val userSign = JSONUtil.getStringOrNull(jo, "usersign")
            // Each !! throws NullPointerException when id, one_uid, token or usersign is missing,
            // so fromJson fails on such input.
            return RegisterLoginInfo(
                id!!,
                register,
                one_uid!!,
                birthday,
                sex,
                userNickname,
                signature,
                avatar,
                avatarThumb,
                lastLoginIp,
                createTime,
                token!!,
                userSign!!
            )
        }

    }
}
