/*
 * Fills one relation-list row from a UserBeanX: avatar with garland, nickname, city, signature,
 * follow-button style, a live-room entry and gender/age. The binding is created once per view, and
 * setData runs on every bind, so each branch sets both the shown and hidden states to overwrite
 * what a recycled row left behind.
 */
package com.torlera.commonx.widget

import android.content.res.ColorStateList
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torlera.commonx.R
import com.torlera.commonx.common.model.UserBeanX
import com.torlera.commonx.common.model.getCalAge
import com.torlera.commonx.databinding.ItemRelationUserBinding
import com.torlera.main.presenter.CheckLivePresenter

class RelationUserVH(view: View): RecyclerView.ViewHolder(view) {
    val binding = ItemRelationUserBinding.bind(view)
    fun setData(user: UserBeanX) {
        binding.run {
            avatar.setData(user.avatar, user.garlandUrl)
            name.text = user.userNiceName
            locationName.text = user.city
            // A null or blank city hides the label so it takes no space; the text is still
            // assigned first.
            if(user.city.isNullOrBlank()) {
                locationName.visibility = View.GONE
            } else {
                locationName.visibility = View.VISIBLE
            }
            signature.text = user.signature
            // Followed users get the muted deactive colours, others get the global accent with
            // white text.
            if(user.isFollow()) {
                followBtn.setText(R.string.following)
                followBtn.backgroundTintList = ColorStateList.valueOf(itemView.context.getColor(R.color.deactive))
                followBtn.setTextColor(itemView.context.getColor(R.color.deactive_txt))
            } else {
                followBtn.setText(R.string.follow)
                followBtn.setTextColor(itemView.context.getColor(R.color.white))
                followBtn.backgroundTintList = ColorStateList.valueOf(itemView.context.getColor(R.color.global))
            }
            // The live entry appears only when liveBean is set; any error from starting the watch
            // is swallowed by runCatching.
            if(user.liveBean != null) {
                groupFollowEnter.visibility = View.VISIBLE
                groupFollowEnter.setOnClickListener {
                    runCatching {
                        CheckLivePresenter(itemView.context).watchLive(user.liveBean!!)
                    }
                }
            } else {
                groupFollowEnter.visibility = View.GONE
            }
            // serverAge wins; getCalAge(user) only runs when serverAge is null.
            genderAge.setGenderAndAge(user.sex, user.serverAge ?: getCalAge(user))
        }
    }
}
