/*
 * Shows a list of image URLs in a preview dialog that opens at the given position and loads each
 * page through ImgLoader. Any error, such as a context that is not an AppCompatActivity, is caught
 * by runCatching and returned as a failed Result.
 */
package com.torlera.common.utils

import android.content.Context
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.torlera.common.dialog.ImagePreviewDialog
import com.torlera.common.glide.ImgLoader

fun List<String>.showImagesDialog(context: Context, position: Int = 0) = runCatching {
    val fg = ImagePreviewDialog()
    fg.setImageInfo(size, position, false, object : ImagePreviewDialog.ActionListener {
        override fun loadImage(imageView: ImageView, position: Int) {
            ImgLoader.display(context, get(position), imageView)
        }

        override fun getImageUrl(position: Int) = get(position)

        override fun onDeleteClick(position: Int) {

        }
    })
    (context as AppCompatActivity).supportFragmentManager
        .beginTransaction()
        .add(fg, "show_img")
        .commitAllowingStateLoss()
}
