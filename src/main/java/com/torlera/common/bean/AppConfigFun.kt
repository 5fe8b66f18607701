package com.torlera.common.bean

import com.torlera.common.CommonAppConfig

/**
 * The session/config store, in the function form the Kotlin callers use.
 */
fun getAppConfig(): CommonAppConfig = appConfig
