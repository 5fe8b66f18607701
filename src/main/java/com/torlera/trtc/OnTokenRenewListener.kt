package com.torlera.trtc

/** Asked by TRTCManager for a new token; answers through [OnTokenResult]. */
fun interface OnTokenRenewListener {
    fun onTokenRenew(callback: OnTokenResult)
}
