/*
 * Callbacks a chat room host receives for volume changes and for single or double taps on a seat
 * view.
 */
package com.torlera.livex.listener

import com.torlera.livex.view.ChatRoomItemView

interface ChatViewListener {
    fun onVolumeChanged(volume: Int)
    fun onClickItem(v: ChatRoomItemView)
    fun onDoubleClickItem(v: ChatRoomItemView)
}
