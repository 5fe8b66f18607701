package com.torlera.trtc

/** Answer to a token renewal: the new token, or null when none could be had. */
fun interface OnTokenResult {
    fun onToken(token: String?)
}
