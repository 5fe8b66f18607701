/*
 * Exposes a user's calAge value as a top-level Kotlin function.
 */
package com.torlera.commonx.common.model

import com.torlera.common.bean.UserBean

fun getCalAge(user: UserBean): String = user.calAge
