/*
 * Logs each request and response when the tag is loggable at debug level. It always reads the
 * whole response body into memory so it can log it, copy Live.enterRoom replies into
 * QuadEnterRoomLog and return a fresh body with the original content type.
 */
package com.torlera.commonx.common.net

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

class LoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Checked once so request and response logging agree; messages go out at error level even
        // though the gate tests DEBUG.
        val loggable = Log.isLoggable(TAG, Log.DEBUG)

        // 1. 记录请求信息
        if (loggable) {
            val requestBodyStr = requestBodyToString(request.body)
            Log.e(TAG, "请求: ${request.url}")
            Log.e(TAG, "请求头: ${request.headers}")
            Log.e(TAG, "请求体: $requestBodyStr")
        }

        // 2. 执行请求，获取响应
        val response = chain.proceed(request)

        // 3. 提取响应体内容（关键：避免流只能读一次的问题）
        val responseBody = response.body
        // Read even when logging is off, because the enterRoom capture and the rebuilt body below
        // depend on this string.
        val responseBodyStr = responseBodyToString(responseBody)
        if (loggable) {
            Log.e(TAG, "响应代码: ${response.code}")
            Log.e(TAG, "响应体: $responseBodyStr")
        }
        // This is a substring match on the full URL, query included, so each matching call
        // overwrites the previously stored body.
        if (request.url.toString().contains("Live.enterRoom")) {
            QuadEnterRoomLog.lastBody = responseBodyStr
        }
        // 4. 由于响应体流已被读取关闭，需要重新构建响应对象返回
        val newResponseBody = responseBodyStr.toResponseBody(responseBody?.contentType())
        return response.newBuilder().body(newResponseBody).build()
    }

    // 辅助方法：将请求体转换为字符串
    private fun requestBodyToString(requestBody: okhttp3.RequestBody?): String {
        return try {
            val buffer = Buffer()
            requestBody?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: Exception) {
            Log.d(TAG, "请求体无法读取")
            "cannot decode request"
        }
    }

    // 辅助方法：将响应体转换为字符串（避免流被重复读取）
    private fun responseBodyToString(responseBody: ResponseBody?): String {
        return try {
            responseBody?.string() ?: "响应体为空"
        } catch (e: Exception) {
            // IOException is rethrown so network read failures still reach the caller; other
            // exceptions become placeholder text.
            if (e is IOException) throw e
            "响应体无法读取"
        }
    }

    companion object {
        private const val TAG = "LoggingInterceptor"
    }
}
