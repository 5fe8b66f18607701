// Stand-in for flow-response-retrofit-adapter's Response (com.github.nikolaymenzhulin, not served by any
// registry): what a Flow<Response<T>> call emits, first Loading, then Success or Failure.
package com.github.nikolaymenzhulin.flow_response_retrofit_adapter.response

sealed class Response<out T> {
    object Loading : Response<Nothing>()

    /** An HTTP 2xx answer and its converted body. */
    data class Success<T>(val code: Int, val body: T?) : Response<T>()

    /** An HTTP error answer (code set) or a failure to get one (code null). */
    data class Failure(val code: Int?, val error: Throwable) : Response<Nothing>()
}
