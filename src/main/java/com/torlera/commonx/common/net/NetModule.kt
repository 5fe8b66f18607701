/*
 * Sets up a shared Retrofit client whose requests pass through three interceptors. The first
 * merges uid and token into JSON bodies, the second adds XP1–XP3 headers and the third logs. It
 * then wraps API calls in flows of ApiResult states. callApi and callApiSingle emit a Loading
 * state, then an Error or a Success, and a closing Loading only after a thrown call. The
 * callForResult functions map those flows to plain values or null, showing a toast on failures,
 * and run upstream work on Dispatchers.IO. client, retrofit and apiService are each built lazily
 * on first use.
 */
package com.torlera.commonx.common.net

import com.alibaba.fastjson.JSONObject
import com.github.nikolaymenzhulin.flow_response_retrofit_adapter.adapter.FlowResponseCallAdapterFactory
import com.torlera.common.CommonAppConfig
import com.torlera.common.bean.getAppConfig
import com.torlera.common.utils.QueryUtil
import com.torlera.common.utils.ToastUtil
import com.torlera.commonx.common.BizResult
import com.torlera.commonx.common.HttpResult
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.fastjson.FastJsonConverterFactory

const val TAG = "http"

/**
 * Interceptors run in the order added, so the logging interceptor sees the body with uid and token
 * merged in and the XP headers already set.
 */
private val client: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val request = chain.request()
                // Any failure inside this block, such as a body that is not JSON, yields null, so
                // the original request is sent unchanged. Requests without a body also go out
                // untouched.
                return kotlin.runCatching {
                    val body = request.body
                        ?: return@runCatching null

                    val buffer = Buffer()
                    body.writeTo(buffer)
                    // The whole body is read into memory. If parsing gives null, an empty object
                    // is used so that uid and token are still sent.
                    val jsonParam = JSONObject.parseObject(
                        buffer.readString(Charsets.UTF_8)
                    )?:JSONObject.parseObject("{}")

                    val uid = getAppConfig().uid
                    val token = getAppConfig().token

                    // These keys overwrite any uid or token already in the body. For example,
                    // {"page":1} becomes {"page":1,"uid":…,"token":…}.
                    jsonParam["uid"] = uid
                    jsonParam["token"] = token
                    val content = JSONObject.toJSONString(jsonParam)
                    val newBody = content.toRequestBody(
                        "application/json".toMediaTypeOrNull()
                    )
                    // The HTTP method is kept, but the content type of the rewritten body is
                    // always application/json.
                    chain.request().newBuilder()
                        .method(request.method, newBody)
                        .build()
                }.getOrNull()?.let { chain.proceed(it) } ?: chain.proceed(request)
            }

        })
        .addInterceptor(object:Interceptor{
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                // Expects the returned list to hold at least three entries, one per header.
                val list = QueryUtil.getXP123Java()
                val xp1 = list[0]
                val xp2 = list[1]
                val xp3 = list[2]
                return chain.proceed(
                    chain.request().newBuilder()
                        .header("XP1",xp1)
                        .header("XP2",xp2)
                        .header("XP3",xp3)
                        .build()
                )
            }

        })
        .addInterceptor(LoggingInterceptor())
        .connectTimeout(30, TimeUnit.SECONDS)
        .callTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}

/**
 * Service paths resolve under the appapi/ segment of CommonAppConfig.HOST. Bodies are converted
 * with fastjson, and calls are adapted to Flow.
 */
private val retrofit: Retrofit by lazy {
    Retrofit.Builder()
        .baseUrl("${CommonAppConfig.HOST}/appapi/")
        .addCallAdapterFactory(FlowResponseCallAdapterFactory())
        .addConverterFactory(FastJsonConverterFactory.create())
        .client(client)
        .build()
}

val apiService: ApiService by lazy { retrofit.create(ApiService::class.java) }

/**
 * A returned Response is always emitted as Success, even an HTTP error with no body. In that case
 * status falls back to STATUS_NO_DATA and data is null.
 */
fun <T> callApi(apiFun: suspend () -> Response<HttpResult<Array<T>>>) = flow<ApiResult<BizResult<Array<T>>>> {
    emit(ApiResult.Loading(isLoading = true))

    // An exception thrown by apiFun becomes a single Error emission carrying the exception
    // message, or a fixed text when the message is null.
    val result = kotlin.runCatching {
        apiFun()
    }.onFailure {
        it.printStackTrace()
        emit(ApiResult.Error(it.message?:"Unknown Error"))
    }.onSuccess {
        if (it == null) {
            emit(
                ApiResult.Error(
                    "Empty body $it"
                )
            )
            return@flow
        }
        val body = it.body()
        emit(
            ApiResult.Success<BizResult<Array<T>>>(
                body?.ret?:ApiResult.STATUS_NO_DATA,
                body?.data
            )
        )
    }

    // Loading is only reset when the call failed
    if (result.getOrNull() != null) return@flow
    emit(ApiResult.Loading(isLoading = false))

}

fun <T> callApiSingle(apiFun: suspend () -> Response<HttpResult<T>>) = flow<ApiResult<BizResult<T>>> {
    emit(ApiResult.Loading<BizResult<T>>(isLoading = true))

    val result = kotlin.runCatching {
        apiFun()
    }.onFailure {
        it.printStackTrace()
        emit(ApiResult.Error(it.message?:"Unknown Error"))
    }.onSuccess {
        if (it == null) {
            emit(
                ApiResult.Error(
                    "Empty body $it"
                )
            )
            return@flow
        }
        it.run {
            val response = this.body()
            // Unlike callApi, a missing body or a ret other than 200 becomes an Error here, using
            // the server msg when there is one.
            if (response == null || response.ret != 200) {
                emit(
                    ApiResult.Error(
                        response?.msg?:"UNKNOWN ERROR"
                    )
                )
                return@flow
            }
            emit(
                ApiResult.Success<BizResult<T>>(
                    response.ret,
                    response.data
                )
            )
        }
    }

    // Loading is only reset when the call failed
    if (result.getOrNull() != null) return@flow
    emit(ApiResult.Loading<BizResult<T>>(isLoading = false))

}

/**
 * Every upstream emission goes through this map, loading states included. Only status 200 with
 * data code 0 and a non-empty info array yields a value, namely its first element. Every other
 * path returns null.
 */
fun <T> callForResult(apiCall: suspend () -> Response<HttpResult<Array<T>>>) =
    callApi<T>(apiCall)
        .map {

            when {
                it.status != 200 ->{
                    // 错误信息
                    it.message?.let { it1 -> ToastUtil.show(it1) }
                }
                // For a business failure, the toast uses the server msg or a fixed fallback
                // string.
                it.data == null || it.data.code != 0 ->{
                    //错误信息
                    val msg = it.data?.msg?:"90001"

                    ToastUtil.show(msg)
                }

                else -> {
                    val data = it.data

                    if(data.info.isNullOrEmpty()){
                        //为空
                        it.message?.let { it1 -> ToastUtil.show(it1) }
                    }else{
                        return@map data.info[0]
                    }
                }
            }
            // Reached by every case that did not return a value, so consumers must handle null for
            // loading, error and empty results alike.
            return@map null
        }
        .flowOn(Dispatchers.IO)

/**
 * Same checks as callForResult, but a successful result returns the whole info array instead of
 * its first element.
 */
fun <T> callForResultArray(apiCall: suspend () -> Response<HttpResult<Array<T>>>):Flow<Array<T>?> =
    callApi<T>(apiCall)
        .map {
            when{
                it.status != 200 ->{
                    // 错误信息
                    it.message?.let { it1 -> ToastUtil.show(it1) }
                }

                it.data == null || it.data.code != 0 ->{
                    //错误信息
                    val msg = it.data?.msg?:"90001"

                    ToastUtil.show(msg)
                }

                else -> {
                    val data = it.data

                    if(data.info.isNullOrEmpty()){
                        //为空
                        it.message?.let { it1 -> ToastUtil.show(it1) }
                    }else{
                        return@map data.info
                    }
                }
            }
            return@map null
        }
        .flowOn(Dispatchers.IO)

/**
 * showMsg only adds a toast on success. Failures are toasted either way.
 */
fun <T> callForResultSingle(showMsg:Boolean = false,apiCall: suspend () -> Response<HttpResult<T>>) =
    callApiSingle(apiCall)
        .map {
            when{
                it.status != 200 ->{
                    // 错误信息
                    it.message?.let { it1 -> ToastUtil.show(it1) }
                }
                it.data == null || it.data.code != 0 -> {
                    //错误信息
                    val msg = it.data?.msg?:"90001"
                    ToastUtil.show(msg)
                }
                else -> {
                    val data = it.data
                    // An info that arrived as an Array is handled like a missing one: the message,
                    // or data.msg when the message is null, is toasted and null is emitted.
                    if(data.info is Array<*> || data.info == null){
                        //为空
                        val msg = it.message?:data.msg
                        ToastUtil.show(msg)
                    }else{
                        if(showMsg){
                            val msg = it.message?:data.msg
                            ToastUtil.show(msg)
                        }
                        return@map data.info
                    }
                }
            }
            return@map null
        }
        .flowOn(Dispatchers.IO)
