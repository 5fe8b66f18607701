// Stand-in for flow-response-retrofit-adapter's FlowResponseCallAdapterFactory (com.github.nikolaymenzhulin,
// not served by any registry), on the served Retrofit and coroutines: a service method declared to return
// Flow<Response<T>> runs its call each time the flow is collected.
package com.github.nikolaymenzhulin.flow_response_retrofit_adapter.adapter

import com.github.nikolaymenzhulin.flow_response_retrofit_adapter.response.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.awaitResponse

/**
 * Adapts Flow<Response<T>> methods: each collection emits Loading, runs the call's clone, then
 * Success for 2xx, Failure with code otherwise, or Failure with null code on exceptions except
 * cancellation.
 */
class FlowResponseCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        val response = (returnType as? ParameterizedType)?.let { getParameterUpperBound(0, it) }
        require(response is ParameterizedType && getRawType(response) == Response::class.java) {
            "Flow return type must be Flow<Response<T>>"
        }
        return FlowResponseCallAdapter<Any?>(getParameterUpperBound(0, response))
    }

    private class FlowResponseCallAdapter<T>(private val bodyType: Type) : CallAdapter<T, Flow<Response<T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Flow<Response<T>> = flow {
            emit(Response.Loading)
            val answer = try {
                val response = call.clone().awaitResponse()
                if (response.isSuccessful) Response.Success(response.code(), response.body())
                else Response.Failure(response.code(), HttpException(response))
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                Response.Failure(null, e)
            }
            emit(answer)
        }
    }
}
