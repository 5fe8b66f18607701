/*
 * Builds request values from the open id and the current time: getXP123 splits the Siyucrypt
 * library's output, while getXP123Java builds a timestamp, random characters and a double MD5
 * locally.
 */
package com.torlera.common.utils

import siyucrypt.Siyucrypt

object QueryUtil {

  private fun getOpenId(): String {
    return ""
  }

  /**
   * 保存openID
   */
  fun saveOpenId(openId: String) {
    SpUtil.getInstance().setStringValue("liveUserOpenId", openId)
  }
  fun getXP123(): List<String> {
    // The library returns one comma-separated string, split here into a list.
    return Siyucrypt.generateCombinedString(getOpenId()).split(",")
  }

  fun getXP123Java(): List<String> {
    val str = getOpenId()
    // Each character must be a digit, otherwise toInt throws NumberFormatException.
    val strList = str.map {
      it.toString().toInt()
    }
    // split("") leaves empty strings at both ends, filtered out next, so timeList holds one string
    // per digit.
    val timeChars = System.currentTimeMillis().toString().split("")
    val timeList = timeChars.filter { it.isNotEmpty() }
      .toMutableList()
    fun getRandomWord(): String {
      return (('a'..'z') + ('0'..'9')).random().toString()
    }

    // 创建一个新的 StringBuilder
    val randomWords = StringBuilder()

    // 遍历 str 的每个字符
    for (c in strList) {
      // 将随机单词插入到 timeList 的指定位置
      val ra = getRandomWord()
      // Each digit is an insertion index into the growing list and must not exceed its size; with
      // time 1700 and id 13 the list becomes 1x7k00, returning 1700, xk, md5(md5(1x7k00)).
      timeList.add(c, ra)
      // 将随机单词添加到 StringBuilder 中
      randomWords.append(ra)
    }
    LogUtil.print(
      "JIAMI",
      "$str ${timeChars.joinToString("")}" +
          " ${randomWords} ${timeList.joinToString("")}"
    )
    return listOf<String>(
      timeChars.joinToString(""), randomWords.toString(),
      MD5Utils.md5(MD5Utils.md5(timeList.joinToString("")))
    )
  }
}
