package com.torlera.commonx.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    private val ZODIAC_NAMES = arrayOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"
    )

    /** The first day of each month's second sign (month 1: 水瓶座 from the 20th). */
    private val ZODIAC_START_DAYS = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    /** The star sign of a birthday, month 1..12. */
    @JvmStatic
    fun getZodiac(month: Int, day: Int): String {
        val index = if (day < ZODIAC_START_DAYS[month - 1]) month - 1 else month
        return ZODIAC_NAMES[index % 12]
    }

    /** A server time in seconds as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun EtoTime(seconds: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(seconds * 1000))
    }
}
