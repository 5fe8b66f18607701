package com.torlera.commonx.repository

/**
 * Created on first access only; lazy's default mode synchronizes that first creation.
 */
val loginRepo by lazy {
    LoginRepo()
}
