package com.torlera.live.interfaces

/**
 * Push state of a seat holder's own stream, told back to the room.
 */
interface LivePushListener {
    fun onPreviewStart()

    fun onPushStart()

    fun onPushFailed()
}
