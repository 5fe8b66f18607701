/*
 * Wraps fastjson parsing and field access so that errors do not propagate. Each parsing and getter
 * method runs inside parse, which logs the exception message and yields null. Most public methods
 * then replace null with a default: an empty mutable list, an empty Optional, -1 for numbers, an
 * empty string or a new JSONArray. The parseObject, parseArray returning JSONArray and
 * getBoolOrNull methods stay nullable.
 */
package com.torlera.common.utils

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import java.util.Arrays
import java.util.Optional

class JSONUtil {

    companion object {

        @JvmStatic
        fun <T> parseArray(info: Array<String?>?, clazz: Class<T>): MutableList<T> {
            return parse {
                // Arrays.toString joins the elements into text such as "[a, b]", which is then
                // parsed as a JSON array.
                val arrayInfo = Arrays.toString(info)
                JSONObject.parseArray(arrayInfo, clazz)?.toMutableList()
            }.orEmpty().toMutableList()
        }

        @JvmStatic
        fun <T> parseArray(info: String?, clazz: Class<T>): MutableList<T> {
            return parse {
                JSONObject.parseArray(info, clazz)?.toMutableList()
            }.orEmpty().toMutableList()
        }

        @JvmStatic
        fun parseArray(info: String?): JSONArray? {
            return parse {
                JSONObject.parseArray(info)
            }
        }

        @JvmStatic
        fun <T> parseObject(info: String?, clazz: Class<T>): T? {
            return parse {
                JSONObject.parseObject(info, clazz)
            }
        }

        @JvmStatic
        fun <T> parseObject(obj: JSONObject?, clazz: Class<T>): T? {
            return parse {
                obj?.toJavaObject(clazz)
            }
        }

        @JvmStatic
        fun <T> parseObjectOrNull(obj: JSONObject?, clazz: Class<T>): Optional<out T> {
            return parse {
                // A null obj gives an empty Optional inside the block, and the outer fallback
                // covers an exception.
                Optional.ofNullable(obj?.toJavaObject(clazz))
            } ?: Optional.ofNullable(null)
        }

        @JvmStatic
        fun parseObject(info: String?): JSONObject? {
            return parse {
                JSONObject.parseObject(info)
            }
        }

        fun getBoolOrNull(obj: JSONObject?, key: String): Boolean? {
            return  parse {
                obj?.getBoolean(key)
            }
        }

        @JvmStatic
        fun getLongOrNull(obj: JSONObject?, key: String): Long {
            return parse {
                // getLongValue returns a primitive, so a missing key gives 0, not -1. The -1 comes
                // only from a null obj or an exception.
                obj?.getLongValue(key)
            } ?: -1
        }

        @JvmStatic
        fun getStringOrNull(obj: JSONObject?, key: String): String {
            return parse {
                obj?.getString(key)
            } ?: ""
        }


        @JvmStatic
        fun getIntOrNull(obj: JSONObject?, key: String): Int {
            return parse {
                // getInteger returns a boxed value, so a missing key, a null obj or an exception
                // all give -1.
                obj?.getInteger(key)
            } ?: -1
        }

        @JvmStatic
        fun getJsonArray(obj: JSONObject?, key: String): JSONArray {
            return parse {
                obj?.getJSONArray(key)
            } ?: JSONArray()
        }

        // 执行解析，出现异常时记录日志并返回null
        private fun <T> parse(
            block: () -> T?
        ): T? {
            val catching = runCatching(block)
            catching.exceptionOrNull()?.run {
                // Only the exception message is logged, and that message may be null.
                LogUtil.print(LogUtil.LOG_PARSE, message)
            }

            return catching.getOrNull()
        }



        @JvmStatic
        fun toJson(obj: Any): String {
            return JSONObject.toJSONString(obj)
        }
    }
}
