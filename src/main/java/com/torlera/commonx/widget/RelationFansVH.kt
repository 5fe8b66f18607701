/*
 * Holds a fans row's view binding and a Glide request manager tied to that row's view, both
 * created once per holder. setData loads the avatar thumbnail into the avatar image and returns
 * the Glide target. The same woman avatar is shown while the image loads and when the URL is null.
 */
package com.torlera.commonx.widget

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.ViewTarget
import com.torlera.commonx.R
import com.torlera.commonx.databinding.ItemRelationFansBinding
import com.torlera.live.bean.SearchUserBean

class RelationFansVH(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: ItemRelationFansBinding
    private val glide: RequestManager

    init {
        binding = ItemRelationFansBinding.bind(view)
        glide = Glide.with(view)
    }

    fun setData(user: SearchUserBean): ViewTarget<ImageView, Drawable> = with(binding) {
        glide.load(user.avatarThumb).fallback(R.mipmap.avatar_woman).placeholder(R.mipmap.avatar_woman).into(avatar)
    }
}
