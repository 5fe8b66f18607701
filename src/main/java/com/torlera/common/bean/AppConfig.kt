/*
 * Shared globals: the config instance, fetched on first use, and a mutable notification flag.
 */
package com.torlera.common.bean

import com.torlera.common.CommonAppConfig

val appConfig by lazy { CommonAppConfig.getInstance() }

var showedIndexNotification = false
