/*
 * Shows a list of image URLs as RecyclerView rows of ImageRollVH. Each row reports a tap on the
 * row, or on its delete button, to optional callbacks as the position it was bound at, and
 * showDelete sets whether the delete button shows on rows bound afterwards.
 */
package com.torlera.common.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlera.common.R

class ImageRollAdaptor(val imageList: MutableList<String>) : RecyclerView.Adapter<ImageRollVH>() {
    var showDelete = false
    var onClickItem: ((Int) -> Unit)? = null
    var onDeleteItem: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageRollVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_roll, parent, false)
        val vh = ImageRollVH(view)
        // These holders are kept out of RecyclerView's recycle pool, so each row keeps its own
        // holder.
        vh.setIsRecyclable(false)
        return vh
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onBindViewHolder(holder: ImageRollVH, position: Int) {
        holder.setData(imageList[position])
        // The position is captured when the row is bound, so after the list changes the owner must
        // call notifyDataSetChanged, or rows report stale indices.
        holder.itemView.setOnClickListener { onClickItem?.invoke(position) }
        holder.binding.btnDelete.setOnClickListener { onDeleteItem?.invoke(position) }
        holder.binding.btnDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
    }
}
