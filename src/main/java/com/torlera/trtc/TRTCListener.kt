package com.torlera.trtc

/**
 * Room events TRTCManager passes on to the screen that called [TRTCManager.init].
 */
interface TRTCListener {
    fun onTokenExpired()

    fun onJoinChannelFailed(channelId: String?, errorCode: Int)

    fun onFirstLocalVideoFrame()

    fun onFirstRemoteVideoFrame(uid: Int)

    fun onFirstLocalVideoFramePublished()

    fun onFirstLocalAudioFramePublished()

    fun onAudioVolumeIndication(userVolumes: Array<Any>?, totalVolume: Int, u: Int)

    fun onStartVideoFailed(channelId: String?, errorCode: Int)
}
