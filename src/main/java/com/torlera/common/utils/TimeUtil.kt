package com.torlera.common.utils

import android.icu.util.Calendar

val Calendar.yearMonth: String
  get() {
    // Gives year and month joined by "-", with the month padded to two digits, so month 3 becomes
    // "03".
    return get(Calendar.YEAR).toString().padStart(2, '0') + "-" + month.toString().padStart(2, '0')
  }

/**
 * 注意：Calendar.MONTH 从0开始，此处已加1
 */
val Calendar.month get() = get(Calendar.MONTH) + 1

val Calendar.year get() = get(Calendar.YEAR)

val Calendar.date get() = get(Calendar.DATE)

/** [yearMonth], for callers that call it as a function, on the calendar or with it. */
@JvmName("yearMonthOfReceiver")
fun Calendar.getYearMonth(): String = yearMonth

@JvmName("yearMonthOf")
fun getYearMonth(calendar: Calendar): String = calendar.yearMonth
