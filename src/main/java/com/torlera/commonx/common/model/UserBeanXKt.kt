/*
 * Adds extension properties on UserBean: siyuId exposes id, and calAge derives an age string from
 * birthday.
 */
@file:JvmName("UserBeanXKt")

package com.torlera.commonx.common.model

import android.icu.util.Calendar
import com.torlera.common.bean.UserBean
import java.text.SimpleDateFormat

val UserBean.siyuId: String?
    get() = id


val UserBean.calAge: String
    get() {
        return try {
            // Subtracts calendar years only, so a birthday not yet reached this year still counts;
            // any failure, such as an unparsable birthday, yields "0".
            val bir = SimpleDateFormat("yyyy-MM-dd").parse(birthday)
            val calendar = Calendar.getInstance().apply {
                time = bir
            }
            val birthYear: Int = calendar.get(Calendar.YEAR)
            val curYear: Int = Calendar.getInstance().get(Calendar.YEAR)
            "${(curYear - birthYear)}"
        } catch (e: Throwable) {
            "0"
        }
    }
