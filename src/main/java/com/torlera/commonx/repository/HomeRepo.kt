/*
 * Exposes the config request through callForResult for its callers.
 */
package com.torlera.commonx.repository

import com.torlera.commonx.common.net.apiService
import com.torlera.commonx.common.net.callForResult

class HomeRepo {

    fun getConfig() = callForResult { apiService.getConfig() }

}
