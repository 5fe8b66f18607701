/*
 * Declares one callback that receives a TextureView once the first preview is ready.
 */
package com.torlera.live.interfaces

import android.view.TextureView

interface IChatRoomListener {
    fun onFirstPreviewReady(textureView: TextureView)
}
