/*
 * An exception type whose constructors all funnel into the matching Exception constructors; the
 * no-argument and cause-only forms pass an empty message rather than null.
 */
package com.torlera.beauty.utils

class IllegalProgressException : Exception {
    constructor() : this("")
    constructor(message: String) : this(message, null)
    constructor(cause: Throwable) : this("", cause)
    constructor(message: String, cause: Throwable?) : super(message, cause)
    constructor(
        message: String,
        cause: Throwable?,
        enableSuppression: Boolean,
        writableStackTrace: Boolean
    ) : super(message, cause, enableSuppression, writableStackTrace)
}
