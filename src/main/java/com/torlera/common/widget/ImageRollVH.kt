/*
 * Holds one thumbnail row. setData binds the row's views, resets the image view's scale and crop,
 * then loads the URL with Glide.
 */
package com.torlera.common.widget

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torlera.common.R
import com.torlera.common.databinding.ItemImageRollBinding

class ImageRollVH (view :View): RecyclerView.ViewHolder(view) {
    /**
     * Assigned only in setData, so it must not be read before the first bind. The adaptor reads it
     * right after calling setData.
     */
    lateinit var binding:ItemImageRollBinding

    fun setData(url: String) {
        binding=ItemImageRollBinding.bind(itemView)
        val view=itemView.findViewById<View>(R.id.image_item_view)
        (view as ImageView).apply {
            scaleX=1f
            scaleY=1f
            scaleType= ImageView.ScaleType.CENTER_CROP
            Glide.with(itemView.context).load(url).into(this)
        }
    }
}
