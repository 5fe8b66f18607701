/*
 * Holds the friends-in-room response: fastjson reads the count from "number" and the users from
 * "data".
 */
package com.torlera.common.widget

import com.alibaba.fastjson.annotation.JSONField
import com.torlera.common.bean.UserBean

data class FriendsBean(@JSONField(name = "number") val number: Number, @JSONField(name = "data") val user: List<UserBean>)
