/*
 * Shows an avatar with an optional garland, drawn either as an image through Glide or as a video
 * in the player view. setData sorts the garland URL by its extension, loads the images, sets which
 * children are visible and, for a video, starts a delayed playback from a cached file.
 */
package com.torlera.common.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.torlera.common.bean.UserBean
import com.torlera.common.databinding.ViewAvatarBinding
import com.torlera.common.interfaces.CommonCallback
import com.torlera.common.utils.GifCacheUtil
import com.torlera.common.utils.MD5Utils
import java.io.File

open class AvatarView(private val context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    open val binding = ViewAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    var avatarUrl: String? = null
    var svgaImageUrl: String? = null
    var imageUrl: String? = null
    var stopPlay = false

    fun setUserBean(userBean: UserBean) {
        setData(userBean.avatar, userBean.garlandUrl)
    }

    fun setData(avtUrl: String?, garlandUrl: String? = null) {
        avatarUrl = avtUrl

        // Only a URL ending in ".mp4" becomes the video garland, and only one ending in ".gif"
        // becomes the image garland; any other extension, such as ".png", leaves both null, so no
        // garland shows.
        svgaImageUrl =
            if (garlandUrl?.endsWith(".mp4") == true) garlandUrl else null
        imageUrl =
            if (garlandUrl?.endsWith(".gif") == true) garlandUrl else null
        setData(avatarUrl, svgaImageUrl, imageUrl)
    }


    fun setData(avtUrl: String?, svgaUrl: String?, imgUrl: String?) {
        avatarUrl = avtUrl
        svgaImageUrl = svgaUrl
        imageUrl = imgUrl
        // Any exception from these calls is swallowed, and the visibility changes after the
        // failing call are skipped with it.
        runCatching {
            Glide.with(this).load(avatarUrl).into(binding.avatar)
            Glide.with(this).load(imageUrl).into(binding.imageGarland)
            binding.avatar.visibility = View.VISIBLE
            binding.imageGarland.visibility = View.VISIBLE
            binding.playerView.visibility = View.GONE
        }
        // A video garland takes over from the image path, so only the player stays visible.
        if (!svgaImageUrl.isNullOrBlank()) {
            playVipEntrance(svgaImageUrl!!)
            binding.playerView.visibility = View.VISIBLE
            binding.imageGarland.visibility = View.GONE
            binding.avatar.visibility = View.GONE
        }
    }

    private fun playVipEntrance(url: String) {
        // Playback starts 100 ms later on the main thread; the file is fetched through the cache
        // under the URL's MD5, and a null result plays nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            GifCacheUtil.getFile(MD5Utils.md5(url), url, object : CommonCallback<File>() {
                override fun callback(downloadedFile: File?) {
                    if (downloadedFile != null) {
                        binding.playerView.startPlay(downloadedFile)
                    }
                }
            })
        }, 100)
    }
}
