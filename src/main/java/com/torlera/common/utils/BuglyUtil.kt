/*
 * Offers static helpers for logging and crash reporting that Java code can call directly. The log
 * method writes each message to Logcat at error level and also to the Bugly crash-report log.
 */
package com.torlera.common.utils

import android.content.Context
import android.util.Log

import com.tencent.bugly.idasc.crashreport.BuglyLog

class BuglyUtil {
    companion object {
        private var loggedInUid: String? = null

        @JvmStatic
        fun initBuglyPro(context: Context?) {
        }

        /**
         * 输出日志同时上传至Bugly
         *
         * @param content 内容
         * @param tag 标签
         */
        @JvmStatic
        fun log(content: String, tag: String? = null) {
            Log.e(tag, content)
            //同时上传bugly
            BuglyLog.e(tag ?: "DT", content)
        }

        @JvmStatic
        fun updateUID(context: Context?, uid: String) {
        }

        /**
         * 上报额外数据
         *
         * @param msg 内容
         * @param key 分组
         */
        @JvmStatic
        fun report(key: Int, msg: String?) {
        }
    }
}
