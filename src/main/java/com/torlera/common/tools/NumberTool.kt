/*
 * Shortens a numeric string for display with a K, W or M suffix, and returns the input instead
 * when it cannot be parsed.
 */
package com.torlera.common.tools

import kotlin.jvm.JvmStatic

class NumberTool {
    companion object {
        @JvmStatic
        fun formatNumber(numberString: String?): String {
            return try {
                // A null input throws here and the catch returns "0". Text that is not a whole
                // number, such as "12.5" or "abc", is returned unchanged.
                val number = numberString!!.toLong()
                // Rounding can cross a threshold: 9999 gives "10.0K" while 10000 gives "1.0W".
                // Negative values always fall to the plain branch. String.format uses the default
                // locale, so the decimal separator may be a comma.
                when {
                    /**
                     * 大于等于 100 万：显示为 "xx.xxM"
                     * 例如：1234567 -> 1.23M
                     */
                    number >= 1_000_000L -> {
                        String.format("%.2fM", number / 1_000_000.0)
                    }
                    /**
                     * 大于等于 1 万：显示为 "xx.xW"
                     * 例如：12345 -> 1.2W
                     */
                    number >= 10_000L -> {
                        String.format("%.1fW", number / 10_000.0)
                    }
                    /**
                     * 大于等于 1 千：显示为 "xx.xK"
                     * 例如：1234 -> 1.2K
                     */
                    number >= 1_000L -> {
                        String.format("%.1fK", number / 1_000.0)
                    }
                    /**
                     * 其他情况：显示原始数字
                     * 例如：0 -> 0, 12 -> 12, 123 -> 123
                     */
                    else -> {
                        number.toString()
                    }
                }
            } catch (e: Throwable) {
                numberString ?: "0"
            }
        }
    }
}
