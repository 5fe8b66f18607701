/*
 * Wraps a request outcome as loading, error or success, each carrying a status code, optional data
 * and an optional message.
 */
package com.torlera.commonx.common.net

sealed class ApiResult<out T>(val status: Int, val data: T?, val message: String?) {

    data class Loading<out R>(val _data: R? = null, val isLoading: Boolean) :
        ApiResult<R>(data = _data, status = STATUS_LOADING, message = null)

    data class Error(val exception: String) :
        ApiResult<Nothing>(status = STATUS_NO_DATA, data = null, message = exception)

    data class Success<out R>(val code: Int, val _data: R?) :
        ApiResult<R>(status = code, data = _data, message = null)

    /**
     * Error always reports STATUS_NO_DATA and Loading STATUS_LOADING, while Success passes the
     * caller's code through unchanged.
     */
    companion object {
        const val STATUS_RET_SUCCESS = 200
        const val STATUS_BIZ_SUCCESS = 0
        const val STATUS_NO_DATA = 90001
        const val STATUS_LOADING = 90000
    }
}
