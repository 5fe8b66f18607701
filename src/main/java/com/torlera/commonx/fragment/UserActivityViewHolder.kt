/*
 * A view holder that fills item_user_activity from an ActiveBean through view binding. It sets the
 * text, the author's nickname and avatar, a "date · city" line and the like and comment counts. It
 * hides the image grid when the bean has no images. setupData is open so that subclasses can add
 * their own binding.
 */
package com.torlera.commonx.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.torlera.commonx.databinding.ItemUserActivityBinding
import com.torlera.main.bean.ActiveBean

open class UserActivityViewHolder(private val view: View): RecyclerView.ViewHolder(view) {
    private val binding = ItemUserActivityBinding.bind(view)
    /**
     * The request manager is created once per holder and reused on every bind.
     */
    private val glide: RequestManager = Glide.with(view)
    open fun setupData(data: ActiveBean) {
        binding.run {
            text.setText(data.text)
            name.setText(data.userBean.userNiceName)
            glide.load(data.userBean.avatarThumb).into(avatar)
            cityAndTime.setText("${data.dateTime} · ${data.city}")
            likeNum.setText(data.likeNum.toString())
            commentNum.setText(data.commentNum.toString())
            nineGridLayout.visibility = if(data.imageList.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
